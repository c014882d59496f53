package unnamed;

import android.graphics.Bitmap;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    static ComposeHost unlocked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppContainer.of(activity).licenses.mutableState.setValue(new LicenseState(null, true, false, true, false, null));
        ComposeHost host = UiTestSupport.host(activity);
        UiTestSupport.idle(host);
        return host;
    }

    static void shot(ComposeHost host, String name) throws Exception {
        Bitmap bitmap = UiTestSupport.draw(host);
        try (FileOutputStream out = new FileOutputStream("/tmp/ui/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void homeShowsTheTabletAndOpensSettings() throws Exception {
        ComposeHost host = unlocked();
        List<String> texts = UiTestSupport.texts(host);
        shot(host, "home");
        assertTrue(texts.toString(), texts.contains("Ouvrez IxreDex sur le Mac pour utiliser cette tablette comme écran."));
        UiTestSupport.click(host, "Réglages");
        shot(host, "settings");
        texts = UiTestSupport.texts(host);
        assertTrue(texts.toString(), texts.contains("TABLETTE"));
        System.out.println(texts);
        android.widget.EditText e = (android.widget.EditText) host.getChildAt(0);
        System.out.println("EDIT '" + e.getText() + "' " + e.getLeft() + "," + e.getTop() + " " + e.getWidth() + "x" + e.getHeight() + " vis=" + e.getVisibility() + " color=" + Integer.toHexString(e.getCurrentTextColor()) + " children=" + host.getChildCount());
    }
}
