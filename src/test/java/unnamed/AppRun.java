/*
 * Drives the real app without asserting anything: a loop advances the main looper, remeasures, and
 * prints the screen's text when it changes, then draws the host to a PNG file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: opens the app in Robolectric as a user would (IxreDexApplication, then
 * MainActivity), keeps the main looper running for app.seconds seconds of real time, prints the
 * text on screen whenever it changes, and writes what the screen shows to app.screenshot.
 * Run it with mvn -q test -Dtest=AppRun [-Dapp.seconds=N] [-Dapp.screenshot=FILE].
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        // Defaults to 5 seconds and target/screenshot.png when the system properties are absent.
        long seconds = Long.getLong("app.seconds", 5);
        String screenshot = System.getProperty("app.screenshot", "target/screenshot.png");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeHost host = UiTestSupport.host(activity);
        List<String> shown = null;
        long end = System.currentTimeMillis() + seconds * 1000;
        do {
            // Advances the looper by 100 ms of simulated time each round so scheduled work and
            // animations run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Remeasuring before reading the text makes the printed text match the latest layout.
            host.remeasure(false);
            List<String> texts = UiTestSupport.texts(host);
            // shown starts as null, so the first round always prints.
            if (!texts.equals(shown)) {
                shown = texts;
                System.out.println("--- screen ---");
                for (String text : texts) {
                    System.out.println(text);
                }
            }
            // A real sleep so the loop lasts the requested seconds of wall-clock time; do-while
            // makes at least one round run even with 0 seconds.
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        Bitmap bitmap = UiTestSupport.draw(host);
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: " + screenshot + " ---");
    }
}
