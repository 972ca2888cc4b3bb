package galteria.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.miterix.scarfall.free.fps.tps.battle.royale.combat.survival.shooting.battleground.war.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest
{
    private final Context app = RuntimeEnvironment.getApplication();
    private final String prefs = app.getPackageName() + ".v2.playerprefs";

    // Launches Player as Android does and returns the command line the engine got.
    private String start(String cmdLine)
    {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("unity", cmdLine);
        return Robolectric.buildActivity(Player.class, intent).setup().get().getIntent().getStringExtra("unity");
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
        File saved = new File(app.getExternalFilesDir(null), "savegame/shared_prefs/" + prefs + ".xml");
        saved.getParentFile().mkdirs();
        Files.writeString(saved.toPath(), "<map><int name=\"changeAPI\" value=\"1\" /></map>");
        assertEquals("a -force-gles", start("a"));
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
                assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                if (type.getSimpleName().equals("string"))
                    assertFalse(res.getString(id).isEmpty());
                else if (type.getSimpleName().equals("xml"))
                    res.getXml(id).close();
                else
                    res.openRawResource(id).close();
            }
        }
    }
}
