/*
 * Starts the main activity and checks through Tablet what the process start built: a manager that
 * wants the network, publishes the device model as its name, and, without a licence, neither
 * listens nor registers an advertisement; then checks that a second start keeps the stored
 * identity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsAndBuildsItsGraph() {
        Tablet tablet = new Tablet();
        // setup takes the activity through create, start and resume, which runs the application
        // start before it.
        tablet.activity = Robolectric.buildActivity(MainActivity.class).setup();
        Tablet.idle();
        IxreDexManager manager = tablet.manager;
        // The process start reached the manager, which publishes the tablet's name.
        assertTrue(manager.wantsNetwork);
        assertEquals(Build.MODEL, manager.deviceNameFlow.getValue());
        // Without a licence the tablet neither listens nor advertises.
        assertEquals(Boolean.FALSE, manager.listeningFlow.getValue());
        assertNull(manager.nsdAdvertiser.registration);
        // Starting again keeps the tablet's identity.
        AppContainer again = (AppContainer) new AppLambda(tablet.app, (byte) 14).invoke();
        // Same prefs means the second start reuses the stored identity instead of making a new
        // one.
        assertEquals(tablet.graph.identity.prefs, again.identity.prefs);
    }
}
