// Stand-in for the Unity engine: what the channel sends to the game is only logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /**
     * The activity on which the game calls the channel.
     */
    public static Activity currentActivity;

    /**
     * Logs one line under the tag Unity, written gameObject.method(message).
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
