/*
 * Shared start-up for the tests: start agrees on the agreement screen and builds the game screen
 * from the very intent that screen started, so it is created as Android would launch it.
 */
package com.symera.symera;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android would, through the manifest's application, and
 * prints the log: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    // Launches the agreement screen, agrees as the player would, and opens the game screen it starts.
    static MainActivity start() {
        MiUserAgreement agreement = Robolectric.buildActivity(MiUserAgreement.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_positive).performClick();
        // getNextStartedActivity hands back the started intent; it is null if agreeing started
        // nothing.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(agreement).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void run() {
        // Copies log lines to standard output as well.
        ShadowLog.stream = System.out;
        start();
    }
}
