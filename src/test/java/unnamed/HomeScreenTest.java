/*
 * Drives the real MainActivity under Robolectric on a large tablet screen and reads the texts it
 * renders. The home screen's texts are tested, along with a return from settings. A Mac connecting
 * over loopback to the manager's server socket must cause a pairing prompt. The licence state is
 * set directly so the activity is unlocked, and the UI is idled after each change so recomposition
 * has run before texts are read.
 */
package unnamed;

import app.ixredex.android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w1280dp-h800dp-xhdpi")
public class HomeScreenTest {
    /** Opens the app with a licence: the test sets the licence state itself. */
    static MainActivity unlocked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The state is written straight into the manager's mutable flow, so no licence check runs.
        // This is the same unlocked state that the screen-on and listening tests use.
        AppContainer.of(activity).licenses.mutableState.setValue(new LicenseState(null, true, false, true, false, null));
        UiTestSupport.idle(UiTestSupport.host(activity));
        return activity;
    }

    @Test
    public void homeShowsTheTabletAndSettingsComeBack() throws Exception {
        MainActivity activity = unlocked();
        ComposeHost host = UiTestSupport.host(activity);
        IxreDexManager manager = AppContainer.of(activity).ixreDexManager;
        // The error is set on the manager directly, so the test only checks that the home screen
        // shows whatever errorState holds and keeps it after a trip to settings.
        manager.errorState.setValue("Connexion perdue");
        UiTestSupport.idle(host);
        List<String> texts = UiTestSupport.texts(host);
        assertTrue(texts.toString(), texts.contains(manager.deviceNameFlow.getValue()));
        // The network line is either the no-network text or a text joined with " · ", because the
        // test does not control whether Robolectric reports a network.
        assertTrue(texts.toString(), texts.contains("Aucun réseau") || texts.stream().anyMatch(t -> t.contains(" · ")));
        assertTrue(texts.toString(), texts.contains("Visible sur le réseau"));
        assertTrue(texts.toString(), texts.contains("Ouvrez IxreDex sur le Mac pour utiliser cette tablette comme écran."));
        assertTrue(texts.toString(), texts.contains("Connexion perdue"));

        UiTestSupport.click(host, "Réglages");
        assertTrue(UiTestSupport.texts(host).contains("TABLETTE"));
        activity.onBackPressed();
        UiTestSupport.idle(host);
        assertTrue(UiTestSupport.texts(host).contains("Connexion perdue"));
    }

    @Test
    public void aMacAsksToPair() throws Exception {
        MainActivity activity = unlocked();
        ComposeHost host = UiTestSupport.host(activity);
        IxreDexManager manager = AppContainer.of(activity).ixreDexManager;
        // serverSocketHolder.store is read as a ServerSocket to get the real port the manager
        // listens on, so the peers connect to the live listener.
        int port = ((ServerSocket) manager.serverSocketHolder.store).getLocalPort();

        MacPeer refused = new MacPeer("Mac refusé");
        // Each peer connects on its own thread while the test thread waits on the UI. Exceptions
        // are dropped because the connection of a refused Mac is closed by the tablet.
        new Thread(() -> {
            try {
                refused.connect("127.0.0.1", port);
            } catch (Exception ignored) {
            }
        }).start();
        UiTestSupport.waitForText(host, "Mac refusé souhaite utiliser cette tablette. Vérifiez que le Mac affiche le même code.");
        UiTestSupport.click(host, "Refuser");
        UiTestSupport.waitForNoText(host, "Nouveau Mac");

        MacPeer accepted = new MacPeer("Mac accepté");
        new Thread(() -> {
            try {
                accepted.connect("127.0.0.1", port);
            } catch (Exception ignored) {
            }
        }).start();
        UiTestSupport.waitForText(host, "Nouveau Mac");
        // The pairing code has six characters and the prompt shows it as two groups of three; for
        // example, "123456" appears as "123 456".
        String code = accepted.code.substring(0, 3) + " " + accepted.code.substring(3);
        assertTrue(UiTestSupport.texts(host).contains(code));
        UiTestSupport.click(host, "Accepter");
        UiTestSupport.waitForNoText(host, "Nouveau Mac");
        // Only the accepted Mac is in the trusted devices map; the refused one left no entry.
        assertEquals(1, ((java.util.Map) AppContainer.of(activity).trustedDevices.devices).size());
        refused.close();
        Tablet.close(manager, accepted);
    }
}
