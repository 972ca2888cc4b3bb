package galteria.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;

import com.miterix.scarfall.free.fps.tps.battle.royale.combat.survival.shooting.battleground.war.resources.R;
import com.taldaza.angrezima.angrezimavaropadse.padijaahevaro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Name of the SharedPreferences file that holds changeAPI; the restore test seeds it as
     * <prefs>.xml under savegame/shared_prefs.
     */
    private final String prefs = app.getPackageName() + ".v2.playerprefs";
    /**
     * The two results a check can send, in the stub's object.method(message) form; the empty
     * parentheses mean an empty, not null, message.
     */
    private static final String START = "StartSceneObjects.StartInitializingRemoteData()";
    private static final String MAIN = "MainScreenUI.StartInitializingRemoteData()";

    // Launches Player as Android does and returns the command line the engine got.
    private String start(String cmdLine)
    {
        // The UnityPlayerActivity stub writes updateUnityCommandLineArguments' result back into
        // this extra during onCreate, so reading it after setup gives Player's rewritten line.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("unity", cmdLine);
        return Robolectric.buildActivity(Player.class, intent).setup().get().getIntent().getStringExtra("unity");
    }

    // Runs one of the game scripts' checks and returns the Unity messages it sent.
    private List<String> sent(Runnable check)
    {
        // Clearing first keeps only this check's messages, and the exact list comparisons then
        // fail if a check sends none or more than one.
        ShadowLog.clear();
        check.run();
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void changeApiOfOneAppendsForceGles()
    {
        assertEquals("a", start("a"));
        app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putInt("changeAPI", 1).commit();
        assertEquals("a -force-gles", start("a"));
        assertEquals("-force-gles", start(""));
    }

    @Test
    public void savesAreRestoredOnceBeforeTheCommandLineIsRead() throws Exception
    {
        // The stub moves savegame/... into dataDir, landing on dataDir/shared_prefs/<prefs>.xml,
        // where SharedPreferences lives; the forced flag then proves the restore ran before the
        // command line was built.
        File saved = new File(app.getExternalFilesDir(null), "savegame/shared_prefs/" + prefs + ".xml");
        saved.getParentFile().mkdirs();
        Files.writeString(saved.toPath(), "<map><int name=\"changeAPI\" value=\"1\" /></map>");
        assertEquals("a -force-gles", start("a"));
        // The stub deletes each source after copying, so a later launch does not restore the same
        // save again.
        assertFalse(saved.exists());
    }

    @Test
    public void everyRIdResolvesToItsResource() throws Exception
    {
        Resources res = app.getResources();
        for (Class<?> type : new Class<?>[] {
                R.drawable.class, R.raw.class, R.xml.class, com.google.firebase.messaging.R.string.class })
        {
            for (Field field : type.getFields())
            {
                int id = field.getInt(null);
                // Every public field's int id must resolve back to its own type and entry name,
                // for example drawable/<field>.
                assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                // Strings must be non-empty; xml resources are parsed and closed, and the rest are
                // opened as raw streams, which throws if the data is absent.
                if (type.getSimpleName().equals("string"))
                    assertFalse(res.getString(id).isEmpty());
                else if (type.getSimpleName().equals("xml"))
                    res.getXml(id).close();
                else
                    res.openRawResource(id).close();
            }
        }
    }

    @Test
    public void triggerRestartRelaunchesPlayerInAFreshTaskAndExits()
    {
        start("");
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkPermission(Permission permission) {}

            @Override
            public void checkExit(int status)
            {
                throw new SecurityException("exit " + status);
            }
        });
        try
        {
            Player.triggerRestart();
            // Reached only if triggerRestart returns without exiting.
            fail();
        }
        catch (SecurityException e)
        {
            assertEquals("exit 0", e.getMessage());
        }
        finally
        {
            System.setSecurityManager(null);
        }
        // The relaunch must have been started before the exit, with exactly these two flags and no
        // others.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Player.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void signatureCheckSendsOneMessage()
    {
        start("");
        // The mutable package info lets certificates change after launch. The check reads them on
        // each call, as the changing results show.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The MD5 of "000d" begins with a zero digit, which BigInteger drops.
        info.signatures = new Signature[] { new Signature("0102"), new Signature("000d") };
        // With both certificates installed, the expected digest matches the second one (its MD5,
        // per Start) and gives START; another digest or null gives MAIN.
        assertEquals(List.of(START), sent(() -> padijaahevaro.tusorso("06ac3c9e7b3f15660c5294badde2dfa1")));
        assertEquals(List.of(MAIN), sent(() -> padijaahevaro.tusorso("0cb988d042a7f28dd5fe2b55b3f5ac7b")));
        assertEquals(List.of(MAIN), sent(() -> padijaahevaro.tusorso(null)));
        info.signatures = new Signature[0];
        // With no certificates at all, the check still sends START rather than MAIN.
        assertEquals(List.of(START), sent(() -> padijaahevaro.tusorso("06ac3c9e7b3f15660c5294badde2dfa1")));
    }

    @Test
    public void installerCheckSendsOneMessageByInstaller()
    {
        start("");
        PackageManager pm = app.getPackageManager();
        // No recorded installer and the Play Store both give START; only the Amazon installer name
        // gives MAIN.
        assertEquals(List.of(START), sent(padijaahevaro::tumotosorso));
        pm.setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals(List.of(START), sent(padijaahevaro::tumotosorso));
        pm.setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        assertEquals(List.of(MAIN), sent(padijaahevaro::tumotosorso));
    }
}
