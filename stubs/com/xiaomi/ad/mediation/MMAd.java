// Stand-in for the ad network's SDK, which is not rebuilt: its init, and an ad that loads and
// shows. A load needs the SDK initialised, a named ad unit and a connected network; showing a
// loaded ad logs it, then reports it shown, the reward for a reward video, and closed.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

public class MMAd {
    public static final int INTERSTITIAL = 1;
    public static final int FULL_SCREEN_VIDEO = 2;
    public static final int REWARD_VIDEO = 3;
    private static final String TAG = "MMAd";
    private static String appId;
    private final Context context;
    private final String unitId;
    private final int type;
    private boolean loaded;

    public interface Listener {
        default void onLoaded(MMAd ad) {
        }

        default void onShown() {
        }

        default void onReward() {
        }

        default void onClosed() {
        }

        default void onError(MMAdError error) {
        }
    }

    public static void init(Context context, String appId) {
        MMAd.appId = appId;
        Log.i(TAG, "initialised " + appId + " for " + context.getPackageName());
    }

    public MMAd(Context context, String unitId, int type) {
        this.context = context;
        this.unitId = unitId;
        this.type = type;
    }

    public void load(Listener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (appId == null) {
            listener.onError(new MMAdError(-100, "NOT_INITIALIZED", "SDK not initialised"));
        } else if (TextUtils.isEmpty(unitId)) {
            listener.onError(new MMAdError(-101, "NO_AD_UNIT", "no ad unit named"));
        } else if (network == null || !network.isConnected()) {
            listener.onError(new MMAdError(-102, "NO_NETWORK", "no network for " + unitId));
        } else {
            loaded = true;
            Log.i(TAG, "loaded " + unitId);
            listener.onLoaded(this);
        }
    }

    public void show(Listener listener) {
        if (!loaded) {
            listener.onError(new MMAdError(-103, "NOT_LOADED", unitId + " is not loaded"));
            return;
        }
        loaded = false;
        Log.i(TAG, "shown " + unitId);
        listener.onShown();
        if (type == REWARD_VIDEO) {
            listener.onReward();
        }
        listener.onClosed();
    }
}
