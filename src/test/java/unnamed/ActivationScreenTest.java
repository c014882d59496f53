/*
 * Starts the real main activity under Robolectric and checks that the activation screen appears:
 * its labels, a real EditText as the host's first child, and non-blank drawn pixels. A second test
 * clicks the button with an empty field and then with a key, and checks which message replaces the
 * other.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.EditText;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A large xhdpi screen on API 35, with native graphics so draw produces real pixels rather than an
 * empty bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationScreenTest {
    @Test
    public void appOpensOnTheActivationScreen() {
        // setup takes the activity through create, start and resume before the screen is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeHost host = UiTestSupport.host(activity);
        UiTestSupport.idle(host);
        List<String> texts = UiTestSupport.texts(host);
        assertTrue(texts.toString(), texts.contains("Activer IxreDex"));
        assertTrue(texts.toString(), texts.contains("Clé de licence"));
        assertTrue(texts.toString(), texts.contains("Activer"));
        // The licence field is a real Android EditText placed as the host's first child, not a
        // composed text node.
        assertTrue(host.getChildAt(0) instanceof EditText);
        Bitmap bitmap = UiTestSupport.draw(host);
        HashSet<Integer> colours = new HashSet<>();
        // Samples every seventh pixel in both directions, which is enough to tell whether anything
        // besides the background was drawn.
        for (int y = 0; y < bitmap.getHeight(); y += 7) {
            for (int x = 0; x < bitmap.getWidth(); x += 7) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        // A blank screen gives one or two colours, so more than two means text or shapes were
        // drawn.
        assertTrue("the drawn screen is blank", colours.size() > 2);
    }

    @Test
    public void theButtonShowsWhatTheLicenceManagerAnswers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeHost host = UiTestSupport.host(activity);
        UiTestSupport.idle(host);
        // Clicking with an empty field shows the prompt to enter a key.
        UiTestSupport.click(host, "Activer");
        assertTrue(UiTestSupport.texts(host).contains("Saisissez votre clé de licence."));

        ((EditText) host.getChildAt(0)).setText("SP1-eyJhIjoxfQ.c2ln");
        // Idle after setText so the text field's change reaches the composition before the click
        // reads it.
        UiTestSupport.idle(host);
        UiTestSupport.click(host, "Activer");
        List<String> texts = UiTestSupport.texts(host);
        // With a key entered, the shown message is the licence manager's answer that this build
        // cannot verify licences, and the empty-field prompt is gone.
        assertTrue(texts.toString(), texts.contains("Cette version de l’application ne peut pas vérifier les licences."));
        assertTrue(texts.toString(), !texts.contains("Saisissez votre clé de licence."));
    }
}
