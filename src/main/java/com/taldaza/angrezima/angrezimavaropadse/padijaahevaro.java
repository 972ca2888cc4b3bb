/*
 * Checks how the running app was signed or where it was installed, and reports the outcome to
 * Unity by calling StartInitializingRemoteData, with an empty argument, on one of two game
 * objects. Both methods read the package name and PackageManager from Unity's current activity. A
 * passed check, and any case where the data cannot be read, goes to StartSceneObjects. Only a
 * definite mismatch, meaning no certificate matches or the installer is some other store, goes to
 * MainScreenUI.
 */
package com.taldaza.angrezima.angrezimavaropadse;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class padijaahevaro {
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static void tusorso(String expectedSign)
    {
        Activity context = UnityPlayer.currentActivity;
        Boolean isOk = false;
        // Getting app bundle id
        String appId = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try
        {
            // Getting certificate fingerprint
            Signature[] signs = pm.getPackageInfo(appId, PackageManager.GET_SIGNATURES).signatures;

            // An empty signature list counts as a pass rather than a mismatch.
            if (signs.length == 0)
            {
                // No signatures are found
                UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
                return;
            }

            for (int i = 0; i < signs.length; i++)
            {
                Signature cert = signs[i];
                // A missing MD5 provider throws here on the first certificate, before any message
                // is sent, so the catch below sends the only one.
                final MessageDigest md = MessageDigest.getInstance("MD5");
                // Getting fingerprint as Hex string
                byte[] fingerprint = md.digest(cert.toByteArray());
                // Signum 1 reads the digest as unsigned. toString(16) gives lowercase hex without
                // leading zeros, so expectedSign must be 32 lowercase hex digits with no
                // separators.
                String realSign = new BigInteger(1, fingerprint).toString(16);

                // A digest starting with byte 0x0A prints as 31 digits beginning with "a". The
                // loop pads it back to the full 32 digits of the 16-byte digest.
                while (realSign.length() < 32)
                    realSign = "0" + realSign;

                // The comparison is exact and case-sensitive. The first matching certificate sends
                // the message and stops the loop.
                if (realSign.equals(expectedSign))
                {
                    // Signature matches the expected one
                    UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
                    isOk = true;
                    break;
                }
            }

            if (!isOk)
            {
                // No signature matches the expected one
                UnityPlayer.UnitySendMessage("MainScreenUI", "StartInitializingRemoteData", "");
            }

        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Can't get certificate fingerprint
            UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Can't get certificate fingerprint
            UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
            e.printStackTrace();
        }
    }

    public static void tumotosorso()
    {
        Activity context = UnityPlayer.currentActivity;
        String packageName = context.getPackageName();
        PackageManager manager = context.getPackageManager();
        try
        {
            String installerName = manager.getInstallerPackageName(packageName);
            // A null or empty installer name is treated like a pass. A name is matched by prefix,
            // so any name starting with com.android.vending passes.
            if (installerName != null && !installerName.isEmpty())
            {
                // We've found installer package.
                if (installerName.startsWith("com.android.vending"))
                    // Installed from Google Play
                    UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
                else
                    // Installed from another source
                    UnityPlayer.UnitySendMessage("MainScreenUI", "StartInitializingRemoteData", "");

            }
            else
            {
                // No installer package is recorded
                UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
            }
        }
        catch (Exception e)
        {
            // We failed to get installer package name.
            UnityPlayer.UnitySendMessage("StartSceneObjects", "StartInitializingRemoteData", "");
            // Any failure, including a missing activity, is routed to StartSceneObjects.
            e.printStackTrace();
        }
    }
}
