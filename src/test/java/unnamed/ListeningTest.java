/*
 * Checks that a licensed app in the foreground accepts TCP connections and advertises itself over
 * NSD, and that both stop when the licence goes or the app goes to the background. The Tablet
 * helper builds the licensed activity and exposes the manager. The NSD shadow is used to read back
 * the registered service name, port and TXT attributes.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {
    @Test
    public void listensAndAdvertisesUntilTheLicenceGoes() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        IxreDexManager manager = tablet.manager;
        assertEquals(Boolean.TRUE, manager.listeningFlow.getValue());
        // A plain connect that succeeds shows the server socket is bound on manager.port.
        new Socket("127.0.0.1", manager.port).close();

        NsdManager nsd = tablet.app.getSystemService(NsdManager.class);
        NsdServiceInfo info = shadowOf(nsd).getRegisteredServiceInfo(manager.nsdAdvertiser.registration);
        assertEquals(Build.MODEL, info.getServiceName());
        assertEquals(manager.port, info.getPort());
        Map<String, byte[]> txt = info.getAttributes();
        // The id attribute carries identity.prefs as UTF-8 text.
        assertEquals(tablet.graph.identity.prefs, new String(txt.get("id"), UTF_8));
        assertEquals("android:" + Build.MODEL, new String(txt.get("model"), UTF_8));
        assertEquals("1", new String(txt.get("v"), UTF_8));
        ScreenInfo screen = manager.displayInfoReader.readScreenSize();
        // px puts the longer side first, so a 800 by 1280 screen is advertised as "1280x800" in
        // either orientation.
        assertEquals(Math.max(screen.width, screen.height) + "x" + Math.min(screen.width, screen.height),
                new String(txt.get("px"), UTF_8));

        // The name is trimmed, and the registered service is updated at once, with no looper idle
        // in between.
        manager.setDeviceName("  Salon  ");
        info = shadowOf(nsd).getRegisteredServiceInfo(manager.nsdAdvertiser.registration);
        assertEquals("Salon", info.getServiceName());

        // Removing the licence sets listening to false and clears the NSD registration after one
        // idle.
        tablet.setLicensed(false);
        Tablet.idle();
        assertEquals(Boolean.FALSE, manager.listeningFlow.getValue());
        assertNull(manager.nsdAdvertiser.registration);
        // The socket stops accepting once the accept thread has left its blocked accept call.
        assertEquals(Boolean.TRUE, Tablet.until(() -> refused(manager.port)));
    }

    /**
     * True once a connect attempt fails with an IOException, meaning nothing accepts on the port
     * any more.
     */
    private static Boolean refused(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    @Test
    public void stopsListeningInTheBackground() {
        Tablet tablet = new Tablet().licensedInForeground();
        // The activity is paused and stopped, but the manager keeps listening until the process is
        // seen as stopped.
        tablet.activity.pause().stop();
        // The process counts as stopped 700 ms after its last activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Boolean.FALSE, tablet.manager.listeningFlow.getValue());
        assertNull(tablet.manager.nsdAdvertiser.registration);
    }
}
