/*
 * Shows full-screen ads by walking a fixed chain of ad units: a unit that fails to load or show
 * adds its error to one merged error and passes on to the next, and an exhausted chain logs that
 * error once. showAdByState adds a throttle kept in intervalMs and lastShownAt, which every shown
 * chain ad restarts. One preloaded reward video is held until showRewardVideo takes it; otherwise
 * that method loads one on demand.
 */
package com.symera.symera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final String APP_ID = "symera";
    // The chain, tried in order until one ad shows.
    private static final String[] CHAIN_UNITS = {"symera_interstitial", "symera_full_screen_video"};
    /**
     * Read by index alongside CHAIN_UNITS, so both arrays must keep the same length and order.
     */
    private static final int[] CHAIN_TYPES = {MMAd.INTERSTITIAL, MMAd.FULL_SCREEN_VIDEO};
    private static final String REWARD_VIDEO_UNIT = "symera_reward_video";
    private static final int CHAIN_FAILED = -1;
    private static final AdManager INSTANCE = new AdManager();
    private boolean sdkInitialized;
    /**
     * Both zero until init(Activity, int) runs, so before that showAdByState shows on every call.
     */
    private long intervalMs;
    private long lastShownAt;
    private MMAd rewardVideo;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // Initialises the ad SDK, once per process.
    public synchronized void init(Application application, Context context) {
        if (!sdkInitialized) {
            sdkInitialized = true;
            MMAd.init(application, APP_ID);
        }
    }

    // The least number of seconds between two ads that showAdByState shows, counted from now.
    public void init(Activity activity, int intervalSeconds) {
        // Long arithmetic keeps large values from overflowing int; 80 seconds gives 80000 ms.
        intervalMs = intervalSeconds * 1000L;
        // Starting the clock now makes the first ad wait a full interval.
        lastShownAt = SystemClock.elapsedRealtime();
    }

    public void showAdByState(Activity activity) {
        // Elapsed realtime ignores wall-clock changes; with 80000 ms and the last ad at 10000, a
        // call at 89999 shows nothing and one at 90000 shows.
        if (SystemClock.elapsedRealtime() - lastShownAt >= intervalMs) {
            showAdChain(activity);
        }
    }

    public void showAdChain(Activity activity) {
        showAdChain(activity, 0, new AggregateAdError(CHAIN_FAILED));
    }

    private void showAdChain(final Activity activity, final int index, final AggregateAdError errors) {
        if (index == CHAIN_UNITS.length) {
            Log.e(TAG, "no ad shown: " + errors.externalErrorCode + ": " + errors.errorMessage);
            return;
        }
        new MMAd(activity, CHAIN_UNITS[index], CHAIN_TYPES[index]).load(new MMAd.Listener() {
            @Override
            public void onLoaded(MMAd ad) {
                // Showing with the same listener sends a show failure to onError too, so it also
                // moves the chain on.
                ad.show(this);
            }

            @Override
            public void onShown() {
                lastShownAt = SystemClock.elapsedRealtime();
            }

            @Override
            public void onError(MMAdError error) {
                errors.addError(error);
                showAdChain(activity, index + 1, errors);
            }
        });
    }

    public void preloadVideoAd(Activity activity) {
        new MMAd(activity, REWARD_VIDEO_UNIT, MMAd.REWARD_VIDEO).load(new MMAd.Listener() {
            @Override
            public void onLoaded(MMAd ad) {
                // Overwrites any ad kept earlier; a failed load leaves the kept ad in place.
                rewardVideo = ad;
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "reward video not preloaded: " + error.errorMessage);
            }
        });
    }

    // Shows the kept reward video, or else loads one and shows it; "1" rewards, "0" means no video.
    public void showRewardVideo(final Activity activity) {
        // Both callbacks cast the activity, so it must be a MainActivity.
        MMAd.Listener listener = new MMAd.Listener() {
            @Override
            public void onLoaded(MMAd ad) {
                ad.show(this);
            }

            @Override
            public void onReward() {
                ((MainActivity) activity).ADCallBackJAVA("1");
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "reward video failed: " + error.errorMessage);
                ((MainActivity) activity).ADCallBackJAVA("0");
            }
        };
        MMAd kept = rewardVideo;
        // Cleared before showing so a kept ad is shown at most once; the next call loads afresh.
        rewardVideo = null;
        if (kept != null) {
            kept.show(listener);
        } else {
            new MMAd(activity, REWARD_VIDEO_UNIT, MMAd.REWARD_VIDEO).load(listener);
        }
    }

    public void exitGame(final Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, code -> {
            // Any other code leaves the game running.
            if (code == 10001) {
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
