/*
 * Runs by hand rather than as an assertion test. It launches Player with the command line from the
 * unity property and prints what the engine got. It then makes the app report one signing
 * certificate and runs the installer check and the signature check against the sign property.
 * Results appear only as output, because ShadowLog.stream sends the stub's "Unity" messages to
 * stdout.
 */
package galteria.plugin.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;

import com.taldaza.angrezima.angrezimavaropadse.padijaahevaro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches Player as Android does, then makes the game scripts' two checks.
 * mvn -q test -Dtest=Start -Dunity="COMMAND LINE" -Dsign=EXPECTED_MD5
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start()
    {
        ShadowLog.stream = System.out;
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("unity", System.getProperty("unity", ""));
        Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
        System.out.println("Command line: " + player.getIntent().getStringExtra("unity"));
        // The app as installed is signed: this certificate's MD5 is 06ac3c9e7b3f15660c5294badde2dfa1.
        shadowOf(player.getPackageManager()).getInternalMutablePackageInfo(player.getPackageName()).signatures =
                new Signature[] { new Signature("000d") };
        padijaahevaro.tumotosorso();
        // Without -Dsign this passes null, which PlayerTest shows sends MAIN.
        padijaahevaro.tusorso(System.getProperty("sign"));
    }
}
