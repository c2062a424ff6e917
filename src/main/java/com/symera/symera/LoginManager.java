/*
 * Starts game-centre sign-in and only logs the outcome, the account on success or the code
 * otherwise; nothing is returned or stored.
 */
package com.symera.symera;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class LoginManager {
    private static final String TAG = "LoginManager";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    // Signs the player in through the game centre.
    public void login() {
        MiCommplatform.getInstance().login((code, account) -> {
            // Every code other than LOGIN_SUCCESS counts as a failure.
            if (code == MiCommplatform.LOGIN_SUCCESS) {
                Log.i(TAG, "login account: " + account);
            } else {
                Log.e(TAG, "login failed: " + code);
            }
        });
    }
}
