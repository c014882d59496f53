/*
 * Checks that the activity window holds the keep-screen-on flag only while a licence is active,
 * the activity is resumed and the last touch was under ten minutes ago. Robolectric's main looper
 * clock is advanced to move time forward, and onUserInteraction stands in for a touch.
 */
package unnamed;

import android.view.WindowManager;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KeepScreenOnTest {
    /**
     * Reads the flag from the window attributes, so the test sees what the window manager would
     * get.
     */
    private static boolean screenHeld(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void theScreenStaysOnTenMinutesAfterTheLastTouch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        // Without a licence the screen is not held, even just after setup.
        assertFalse(screenHeld(activity));
        AppContainer.of(activity).licenses.mutableState.setValue(new LicenseState(null, true, false, true, false, null));
        shadowOf(getMainLooper()).idle();
        assertTrue(screenHeld(activity));
        // Worked timeline: 9 minutes pass, then a touch; 9 more minutes make 18 in total but only
        // 9 since the touch, so the flag stays. 2 more minutes make 11 since the touch, so it
        // clears.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(9));
        activity.onUserInteraction();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(screenHeld(activity));
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(screenHeld(activity));
        // A touch sets the flag again at once, with no looper idle needed.
        activity.onUserInteraction();
        assertTrue(screenHeld(activity));
        // Pausing clears the flag even though the last touch was just now.
        controller.pause();
        assertFalse(screenHeld(activity));
    }
}
