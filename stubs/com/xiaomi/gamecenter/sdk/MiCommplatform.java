// Stand-in for the game centre SDK (sign-in and the exit prompt), whose service is not rebuilt.
// Sign-in answers this process's account only after the user agreed to the privacy policy.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.UUID;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_NOT_AGREED = -102;
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final String account = UUID.randomUUID().toString();
    private boolean agreed;

    public interface LoginListener {
        void onLogin(int code, String account);
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        Log.i(TAG, "initialised for " + activity.getLocalClassName());
    }

    public void requestPermission(Activity activity) {
        Log.i(TAG, "permission requested by " + activity.getLocalClassName());
    }

    public void onUserAgreed(Activity activity) {
        agreed = true;
        Log.i(TAG, "user agreed in " + activity.getLocalClassName());
    }

    public void login(LoginListener listener) {
        if (agreed) {
            listener.onLogin(LOGIN_SUCCESS, account);
        } else {
            listener.onLogin(LOGIN_NOT_AGREED, null);
        }
    }

    // Asks whether to leave: leaving answers 10001, staying 10002.
    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("继续游戏", (dialog, which) -> listener.onExit(10002))
                .setCancelable(false)
                .show();
    }
}
