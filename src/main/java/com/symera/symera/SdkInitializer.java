/*
 * Opens the game screen and starts the game-centre SDK at most once. The flag is set before the
 * SDK call, so a call that throws is never retried.
 */
package com.symera.symera;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();
    private boolean initialized;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void startGame(Activity activity) {
        // The calling activity is left running.
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    // Initialises the game centre SDK for the game screen, once per process.
    public synchronized void init(Activity activity) {
        if (!initialized) {
            initialized = true;
            MiCommplatform.getInstance().init(activity);
        }
    }
}
