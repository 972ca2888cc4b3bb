// Replacement for the save-restoring library: moves the saves in the external "savegame" folder into the app's data dir.
package com.savegame;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SavesRestoringPortable
{
    public static void DoSmth(Context context)
    {
        File saves = new File(context.getExternalFilesDir(null), "savegame");
        if (!saves.isDirectory())
            return;
        try
        {
            move(saves, new File(context.getApplicationInfo().dataDir));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    // Copies from onto to, replacing what is there, then deletes from, so a save is restored once.
    private static void move(File from, File to) throws IOException
    {
        if (from.isDirectory())
        {
            to.mkdirs();
            for (File child : from.listFiles())
                move(child, new File(to, child.getName()));
        }
        else
        {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        from.delete();
    }
}
