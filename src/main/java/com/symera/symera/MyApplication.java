/*
 * Keeps a static reference to the Application and initializes the ad manager once at process
 * start.
 */
package com.symera.symera;

import android.app.Application;

public class MyApplication extends Application {
    private static Application MyApp;
    public static boolean miSplashEnd;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApp = this;
        AdManager.getInstance().init(MyApp, this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Application getApp() {
        return MyApp;
    }
}
