/*
 * One mutable JSONObject shared by the process; every caller sees every put and remove.
 */
package com.symera.symera;

import org.json.JSONObject;

/**
 * The remote config's values; empty until values are put into it.
 */
public class RemoteConfig {
    private static final JSONObject CONFIG = new JSONObject();

    public static JSONObject getConfig() {
        return CONFIG;
    }
}
