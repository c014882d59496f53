/*
 * Drives an approved Mac's session over loopback with MacPeer. A second Mac is turned away while
 * one is connected. The same Mac reconnecting replaces its old session, pings are echoed, a close
 * ends the session, and a frame that fails to decrypt ends it as a protocol error. Each test first
 * approves a Mac through Tablet.approve so that a session is active.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Test
    public void secondMacIsRefusedAndTheSameMacReplacesItsSession() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        IxreDexManager manager = tablet.manager;
        MacPeer first = new MacPeer("Mac de Paul");
        tablet.approve(first);

        MacPeer other = new MacPeer("Mac de Zoé");
        other.connect("127.0.0.1", manager.port);
        assertEquals(Build.MODEL + " est déjà utilisé par Mac de Paul.",
                Tablet.lingering(() -> other.await(64).json().getString("reason")));
        assertThrows(EOFException.class, other::read);

        // The old session is kept so the test can later check that it was marked closing.
        ScreenSession old = manager.activeConnection;
        // Reusing deviceId and identitySeed makes the tablet see the same Mac. This time the old
        // session receives the replacement reason on type 64 and the new one becomes active.
        MacPeer same = new MacPeer("Mac de Paul", first.deviceId, first.identitySeed);
        same.connect("127.0.0.1", manager.port);
        assertEquals("Remplacée par une nouvelle connexion",
                Tablet.lingering(() -> first.await(64).json().getString("reason")));
        assertTrue(old.closing.get());
        assertEquals(same.deviceId, manager.activeConnection.peerHello.deviceID);
        Tablet.close(manager, same);
    }

    @Test
    public void pingIsAnsweredAndCloseEndsTheSession() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        IxreDexManager manager = tablet.manager;
        MacPeer mac = new MacPeer("Mac mini");
        tablet.approve(mac);

        // The tablet answers a ping with a type 49 frame carrying the same body bytes.
        mac.ping(new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, mac.await(49).body);

        // The reason sent with the close ends up in errorFlow, and the status returns to idle.
        mac.sendClose("Fermé sur le Mac");
        assertEquals("Fermé sur le Mac", Tablet.until(() -> manager.errorFlow.getValue()));
        assertEquals(IdleStatus.INSTANCE, manager.statusFlow.getValue());
        assertEquals(Boolean.FALSE, manager.connectedFlow.getValue());
    }

    @Test
    public void frameThatFailsToDecryptIsAProtocolError() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        MacPeer mac = new MacPeer("Mac Pro");
        tablet.approve(mac);

        // Twenty raw bytes behind a length prefix of 20 skip MacPeer's encryption, so the tablet
        // cannot decrypt the frame. It reports a protocol error and closes the socket, so the next
        // read fails.
        DataOutputStream raw = new DataOutputStream(mac.socket.getOutputStream());
        raw.writeInt(20);
        raw.write(new byte[20]);
        raw.flush();
        assertEquals("Erreur de protocole", Tablet.until(() -> tablet.manager.errorFlow.getValue()));
        assertThrows(IOException.class, () -> mac.await(-1));
    }
}
