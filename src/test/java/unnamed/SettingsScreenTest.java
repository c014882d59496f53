/*
 * Drives the settings screen of an unlocked MainActivity through UiTestSupport, tapping labels as
 * a user would, and checks the effect on AppContainer's state. The tests cover the saved device
 * name as a connecting MacPeer receives it, the stats-overlay preference, the licence deactivation
 * dialog, the trusted-device store and the about link. Every test reaches the screen through
 * settings(), so all taps land on the same root ComposeHost.
 */
package unnamed;

import android.widget.EditText;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-xhdpi")
public class SettingsScreenTest {
    /**
     * Returns the activity's root ComposeHost after tapping the "Réglages" label; each test then
     * reads and taps that host.
     */
    private static ComposeHost settings(MainActivity activity) {
        ComposeHost host = UiTestSupport.host(activity);
        UiTestSupport.click(host, "Réglages");
        return host;
    }

    @Test
    public void renamingTheTabletReachesTheMac() throws Exception {
        MainActivity activity = HomeScreenTest.unlocked();
        ComposeHost host = settings(activity);
        ((EditText) host.getChildAt(0)).setText("  Atelier  ");
        // The first child of the host is the name field, filled with padding spaces; the assertion
        // below expects the saved name trimmed to "Atelier".
        UiTestSupport.idle(host);
        UiTestSupport.click(host, "Enregistrer");
        IxreDexManager manager = AppContainer.of(activity).ixreDexManager;
        assertEquals("Atelier", AppContainer.of(activity).settings.deviceName());
        MacPeer mac = new MacPeer("Mac");
        // The peer connects to the port the manager's server socket actually bound, and the
        // trimmed name must appear in the hello the tablet sends it.
        mac.connect("127.0.0.1", ((ServerSocket) manager.serverSocketHolder.store).getLocalPort());
        assertEquals("Atelier", mac.tabletHello.getString("name"));
        // Waits for the disconnect to reach the app, so the session's end is not delivered into a
        // later test.
        Tablet.close(manager, mac);
    }

    @Test
    public void theStatsSwitchTurnsTheOverlayOnAndOff() {
        MainActivity activity = HomeScreenTest.unlocked();
        ComposeHost host = settings(activity);
        PreferencesManager preferences = AppContainer.of(activity).preferences();
        // The switch is tapped by its label: tapping "off" must set the preference to true, and
        // the test then finds and taps "on" to set it back to false.
        UiTestSupport.click(host, "off");
        assertEquals(Boolean.TRUE, preferences.showStatsFlow.getValue());
        UiTestSupport.click(host, "on");
        assertEquals(Boolean.FALSE, preferences.showStatsFlow.getValue());
    }

    @Test
    public void deactivatingAsksFirstThenShowsTheActivationScreen() throws Exception {
        MainActivity activity = HomeScreenTest.unlocked();
        ComposeHost host = settings(activity);
        // The licence is verified first; waitForText keeps the looper running until the result,
        // coming from the app's threads, is shown.
        UiTestSupport.click(host, "Vérifier maintenant");
        UiTestSupport.waitForText(host, "Licence vérifiée.");
        UiTestSupport.click(host, "Désactiver");
        assertTrue(UiTestSupport.texts(host).contains("Désactiver la licence ?"));
        // Cancelling must close the dialog without deactivating, so the next tap has to open it
        // again.
        UiTestSupport.click(host, "Annuler");
        assertTrue(!UiTestSupport.texts(host).contains("Désactiver la licence ?"));
        UiTestSupport.click(host, "Désactiver");
        // The dialog's own button is the last "Désactiver" on screen.
        UiTestSupport.clickLast(host, "Désactiver");
        // After confirming, the activation screen must replace the settings.
        UiTestSupport.waitForText(host, "Activer IxreDex");
    }

    @Test
    public void forgettingTheTrustedMacsAsksFirst() throws Exception {
        MainActivity activity = HomeScreenTest.unlocked();
        TrustedDeviceStore store = AppContainer.of(activity).trustedDevices;
        ((LinkedHashMap) store.devices).put("00", new TrustedDevice("id", "Mac", new byte[32], 0L));
        ComposeHost host = settings(activity);
        assertTrue(UiTestSupport.texts(host).contains("1"));
        UiTestSupport.click(host, "Oublier tous les Mac");
        assertTrue(UiTestSupport.texts(host).contains("Oublier les Mac autorisés ?"));
        // Confirming must empty the map, show a count of 0 and close the dialog; the first of
        // these assertions prints every shown label when it fails.
        UiTestSupport.click(host, "Oublier");
        assertEquals(0, ((LinkedHashMap) store.devices).size());
        assertTrue(UiTestSupport.texts(host).toString(), UiTestSupport.texts(host).contains("0"));
        assertTrue(!UiTestSupport.texts(host).contains("Oublier les Mac autorisés ?"));
    }

    @Test
    public void aboutOpensItsPage() {
        MainActivity activity = HomeScreenTest.unlocked();
        ComposeHost host = settings(activity);
        UiTestSupport.click(host, "Page de l’application");
        // The about link must start a view intent whose data is the about_url string resource.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertEquals(activity.getString(app.ixredex.android.R.string.about_url), opened.getDataString());
    }
}
