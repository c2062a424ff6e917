/*
 * Drives the whole app under Robolectric: the agreement screen and its privacy dialog, then the
 * game screen's ad and quit entry points. Results are read back from log lines, mostly written by
 * the stubbed SDKs, from preferences and from the activities' shadows, so the expected strings are
 * tied to those log formats.
 */
package com.symera.symera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Keeps only messages of the tag that begin with the prefix, in log order; an empty prefix
     * keeps them all.
     */
    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).filter(msg -> msg.startsWith(prefix))
                .collect(Collectors.toList());
    }

    private static int adsShown() {
        // Counts every shown ad of any type, reward videos included.
        return logs("MMAd", "shown").size();
    }

    private static MiUserAgreement launch() {
        // setup runs create, start and resume, so any dialog the screen opens is already up.
        return Robolectric.buildActivity(MiUserAgreement.class).setup().get();
    }

    @Test
    public void firstLaunchAgreeingEntersTheGame() {
        MiUserAgreement activity = launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int[] ids = {R.id.privacy_title, R.id.privacy_message, R.id.privacy_negative, R.id.privacy_positive};
        String[] texts = {"隐私政策提示", activity.getString(R.string.PrivacyDialog), "不同意并退出游戏>>", "confirm"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) dialog.findViewById(ids[i])).getText().toString());
        }

        dialog.findViewById(R.id.privacy_positive).performClick();
        assertTrue(activity.getSharedPreferences("userAgreementResult", 0).getBoolean("userAgreementResult", false));
        // Counts here are exact: two game-centre lines, one stats line, and one signed-in account.
        assertEquals(2, logs("MiCommplatform", "").size());
        assertEquals(List.of("enter_game"), logs("StatsManager", ""));
        // The stub answers an account only after onUserAgreed, so this line also proves agreement
        // was passed on before sign-in.
        assertEquals(1, logs("LoginManager", "login account: ").size());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightIntoTheGame() {
        // commit writes at once, so the stored agreement is there when the screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("userAgreementResult", 0).edit()
                .putBoolean("userAgreementResult", true).commit();
        MiUserAgreement activity = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningEndsTheApp() {
        MiUserAgreement activity = launch();
        // System.exit would end the test's JVM: refuse it here and report its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.privacy_negative).performClick();
            // Reached only if the click returned without asking to exit; the AssertionError is not
            // caught below.
            fail("the process did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // Declining starts no game screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pauseSettingAndStoreEachShowAnAd() {
        MainActivity game = StartApp.start();
        game.AD_Screen_Pause();
        game.AD_Screen_Setting();
        game.AD_Screen_Store();
        // The network is up, so the first chain unit loads each time and no throttle stands
        // between these calls.
        assertEquals(3, logs("MMAd", "shown symera_interstitial").size());
    }

    @Test
    public void playShowsAnAdOnlyAfterTheInterval() {
        MainActivity game = StartApp.start();
        game.AD_Screen_Play();
        // Idling the looper also moves SystemClock on: at 79 s the interval is not reached, so no
        // ad; at 80 s one shows and restarts the interval, blocking the call right after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(79));
        game.AD_Screen_Play();
        assertEquals(0, adsShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.AD_Screen_Play();
        game.AD_Screen_Play();
        assertEquals(1, adsShown());
    }

    @Test
    public void loseShowsTheChainTwiceThenPreloadsAVideo() {
        MainActivity game = StartApp.start();
        game.AD_Screen_Lose();
        game.AD_Screen_Lose();
        // adsShown also counts reward videos, so these totals do not tell which kind the fourth
        // lose showed.
        assertEquals(2, adsShown());
        game.AD_Screen_Lose();
        assertEquals(2, adsShown());
        assertEquals(1, logs("MMAd", "loaded symera_reward_video").size());
        game.AD_Screen_Lose();
        assertEquals(3, adsShown());
    }

    @Test
    public void videoRewardsOnlineAndAnswersNoVideoOffline() {
        MainActivity game = StartApp.start();
        game.AD_Video();
        // The reward reaches the game as the UnityPlayer stub's object.method(message) log line.
        assertEquals(List.of("SDK.ADCallBackCS(1)"), logs("UnityPlayer", ""));

        // With no active network every load fails, so the game gets 0 and a toast.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        game.AD_Video();
        assertEquals("没有视频广告", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("SDK.ADCallBackCS(1)", "SDK.ADCallBackCS(0)"), logs("UnityPlayer", ""));
    }

    @Test
    public void offlinePauseLogsOneMergedError() {
        MainActivity game = StartApp.start();
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        game.AD_Screen_Pause();
        assertEquals(0, adsShown());
        // Both units fail with NO_NETWORK; the merged error joins the codes, then the messages,
        // each with " | ", and is logged as one line.
        assertEquals(List.of("no ad shown: NO_NETWORK | NO_NETWORK: no network for symera_interstitial"
                + " | no network for symera_full_screen_video"), logs("AdManager", ""));
    }

    @Test
    public void quitGameAsksAndLeavingEndsTheProcess() {
        MainActivity game = StartApp.start();
        game.AD_QuitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks through its handler, so the queue must run before the
        // exit listener sees 10001.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        // The shadow records killProcess instead of ending the test's process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
