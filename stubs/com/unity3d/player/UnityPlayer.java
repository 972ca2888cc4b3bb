// Stand-in for the Unity engine's player: it runs no engine and logs each message sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static Activity currentActivity;

    public UnityPlayer(Activity activity)
    {
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        // Unity calls the named object's method; this only logs.
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
