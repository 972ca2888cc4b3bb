// Stand-in for the Unity engine's activity: it hands the command line to the UnityPlayer stand-in and runs no engine.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity
{
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The engine reads its command line back from the intent's "unity" extra.
        getIntent().putExtra("unity", updateUnityCommandLineArguments(getIntent().getStringExtra("unity")));
        // Unity also sets the player as content view; this stub does not.
        new UnityPlayer(this);
    }
}
