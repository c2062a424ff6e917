/*
 * Every report call writes one more enter_game line under the StatsManager tag, so counting those
 * lines counts the calls.
 */
package com.symera.symera;

import android.util.Log;

/**
 * Reports that the game was entered; no stats service is reachable, so the event goes to the log.
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void report() {
        Log.i("StatsManager", "enter_game");
    }
}
