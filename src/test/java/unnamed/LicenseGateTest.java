/*
 * Shows that the licence state alone decides whether the manager listens, which tier it reports
 * and whether device info carries the stored token. The network is switched on first so it is not
 * the deciding factor. The state flow is then set to licensed and back, and the main looper is
 * idled after each change so the manager has reacted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The licence state drives the rest of the app graph. The test sets the state itself: the app has
 * no key that could make a licence active.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseGateTest {
    @Test
    public void licenceStateDrivesTierTokenAndListening() {
        AppContainer app = AppContainer.of(RuntimeEnvironment.getApplication());
        IxreDexManager manager = app.ixreDexManager;
        // With the network on and no licence, listening is still false and the tier is FREE.
        manager.setNetworkEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, manager.listeningFlow.getValue());
        assertEquals(LicenseTier.FREE, manager.getDeviceInfo().tier);

        // The token is stored before the state turns licensed, so device info can take it up once
        // the tier is PRO.
        app.licenses.preferences.put("license.token", "SP1-test");
        License license = new License("L1", "a@b.fr", "lifetime", 1.0, null, null, null, null, "android");
        app.licenses.mutableState.setValue(new LicenseState(license, true, false, true, false, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, manager.listeningFlow.getValue());
        assertEquals(LicenseTier.PRO, manager.getDeviceInfo().tier);
        assertEquals("SP1-test", manager.getDeviceInfo().licenseToken);

        // The token preference is never removed here, yet licenseToken becomes null. Device info
        // therefore carries the token only while the state is licensed.
        app.licenses.mutableState.setValue(new LicenseState(null, false, false, false, false, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, manager.listeningFlow.getValue());
        assertEquals(LicenseTier.FREE, manager.getDeviceInfo().tier);
        assertNull(manager.getDeviceInfo().licenseToken);
    }
}
