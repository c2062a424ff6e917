/*
 * Tests single parts apart from the app flow: the confirm dialog, the delayed app-link check, the
 * merged ad error, number formatting and per-id typeface counting. The test class is also the
 * confirm dialog's callback, tallying its calls in calls.
 */
package com.symera.symera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;

import com.xiaomi.ad.mediation.MMAdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import vi.com.gdi.bgl.android.java.EnvDrawText;

@RunWith(RobolectricTestRunner.class)
public class PartsTest implements ConfirmCallback {
    /**
     * calls[0] counts confirms and calls[1] cancels; JUnit makes a new instance per test, so both
     * start at zero.
     */
    private final int[] calls = new int[2];

    @Override
    public void onConfirm() {
        calls[0]++;
    }

    @Override
    public void onCancel() {
        calls[1]++;
    }

    @Test
    public void confirmDialogFinishesItsActivityAndCallsBackOnce() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog.Builder(first).setMessage("m").setListener(this).build();
        dialog.show();
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Back, down and up, is consumed yet neither closes the dialog nor calls back.
        assertTrue(dialog.isShowing());
        assertArrayEquals(new int[] {0, 0}, calls);
        dialog.confirmView.performClick();
        // Confirming finishes the builder's activity and calls onConfirm once.
        assertTrue(first.isFinishing());
        assertArrayEquals(new int[] {1, 0}, calls);

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // No message is needed to build.
        dialog = new ConfirmDialog.Builder(second).setListener(this).build();
        dialog.show();
        dialog.cancelView.performClick();
        assertTrue(second.isFinishing());
        assertArrayEquals(new int[] {1, 1}, calls);
    }

    @Test
    public void appLinkCheckerReportsAfterTheDelay() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        AppLinkChecker checker = AppLinkChecker.getInstance();
        // A null callback is accepted without throwing.
        checker.checkAppLink("symera://open", null);
        assertTrue(looper.isIdle());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("symera");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), filter);
        List<Boolean> results = new ArrayList<>();
        checker.checkAppLink("symera://open", results::add);
        checker.checkAppLink("nothing://here", results::add);
        // The default delay is 5000 ms: nothing at 4999, both results at 5000, in call order.
        looper.idleFor(Duration.ofMillis(4999));
        assertTrue(results.isEmpty());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(List.of(true, false), results);

        // The config value is in seconds: 2 gives a 2000 ms delay, traced by the 1999 and 2000 ms
        // checks.
        RemoteConfig.getConfig().put("check_applink_result_delay", 2);
        try {
            checker.checkAppLink("symera://open", results::add);
            looper.idleFor(Duration.ofMillis(1999));
            assertEquals(2, results.size());
            looper.idleFor(Duration.ofMillis(1));
            assertEquals(List.of(true, false, true), results);
        } finally {
            // RemoteConfig is static, so the key is removed even on failure to keep it out of
            // later tests.
            RemoteConfig.getConfig().remove("check_applink_result_delay");
        }
    }

    @Test
    public void aggregateAdErrorJoinsCodesAndMessagesInOrder() {
        AggregateAdError merged = new AggregateAdError(-1);
        merged.addError(new MMAdError(1, "A", "first"));
        merged.addError(new MMAdError(2, "B", "second"));
        // Codes and messages are each joined with " | " in insertion order; the -1 given to the
        // constructor does not appear in either.
        assertEquals("A | B", merged.externalErrorCode);
        assertEquals("first | second", merged.errorMessage);
        assertEquals(2, merged.errors.size());
    }

    @Test
    public void formatDoubleRoundsAndFallsBackToZero() {
        // 3.14159 at 2 digits gives 3.14; NaN and a negative digit count both give "0".
        assertEquals("3.14", TxGpsInfo.formatDouble(3.14159, 2));
        assertEquals("0", TxGpsInfo.formatDouble(Double.NaN, 2));
        assertEquals("0", TxGpsInfo.formatDouble(1.5, -1));
    }

    @Test
    public void envDrawTextCountsReferencesPerId() {
        EnvDrawText.acquire(0, Typeface.DEFAULT);
        EnvDrawText.acquire(7, Typeface.DEFAULT);
        EnvDrawText.acquire(7, Typeface.MONOSPACE);
        // Id 0 is not stored at all.
        assertNull(EnvDrawText.typefaces.get(0));
        // A second acquire of id 7 keeps the first typeface and only raises the count to 2.
        assertSame(Typeface.DEFAULT, EnvDrawText.typefaces.get(7).typeface);
        assertEquals(2, EnvDrawText.typefaces.get(7).refCount);
        EnvDrawText.release(7);
        assertEquals(1, EnvDrawText.typefaces.get(7).refCount);
        EnvDrawText.release(7);
        // The entry is removed when the count drops to zero.
        assertNull(EnvDrawText.typefaces.get(7));
    }
}
