// Stand-in for the Unity engine, which is not rebuilt: a blank view where the game would draw,
// and the bridge from Java to the game's objects, which logs what it is sent.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unlike Unity, no game object's method is called.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
