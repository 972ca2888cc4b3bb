// Stand-in for the ad library: it shows no ad and only logs each start.
package com.android.gma;

import android.app.Activity;
import android.util.Log;

public class gma
{
    public static void Start(Activity activity)
    {
        Log.i("gma", "Start: no ad shown");
    }
}
