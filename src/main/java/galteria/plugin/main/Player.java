/*
 * Unity launcher activity that adds -force-gles to Unity's command line when the stored changeAPI
 * preference is 1. Before Unity starts, it runs gma.Start and SavesRestoringPortable.DoSmth and
 * keeps itself in a static field, so triggerRestart can relaunch the app and end the process.
 */
package galteria.plugin.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.gma.gma;
import com.savegame.SavesRestoringPortable;
import com.unity3d.player.UnityPlayerActivity;

public class Player extends UnityPlayerActivity
{
    private static Player player;

    /**
     * Joins with one space, so an empty or null argument leaves commandLine unchanged and an empty
     * or null commandLine yields just the argument, with no stray spaces.
     */
    private String appendCommandLineArgument(String commandLine, String argument)
    {
        if(argument == null || argument.isEmpty())
            return commandLine;
        if(commandLine == null || commandLine.isEmpty())
            return argument;
        return commandLine + " " + argument;
    }

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        Context context = getApplicationContext();
        // Reads the prefs file named after the package plus .v2.playerprefs; a missing changeAPI
        // key counts as 0, so by default no flag is added.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        if(sharedPreferences.getInt("changeAPI", 0) == 1)
        {
            cmdLine = appendCommandLineArgument(cmdLine, "-force-gles");
        }
        else
        {
            cmdLine = appendCommandLineArgument(cmdLine, "");
        }
        return cmdLine;
    }

    public static void triggerRestart()
    {
        // Relies on onCreate having set player first; called earlier, player is null and this
        // throws.
        Context context = player.getApplicationContext();
        // Starts the launch activity in a new task, then exit(0) ends this process so the relaunch
        // begins in a fresh one.
        Intent restartIntent = Intent.makeRestartActivityTask(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent());
        context.startActivity(restartIntent);
        Runtime.getRuntime().exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        gma.Start(this);
        gma.Start(this);
        gma.Start(this);
        gma.Start(this);
        SavesRestoringPortable.DoSmth(this);
        // Set before super.onCreate so triggerRestart can reach this instance once Unity is
        // running.
        player = this;
        super.onCreate(savedInstanceState);
    }
}
