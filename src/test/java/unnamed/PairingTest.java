package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    @Test
    public void newMacIsTrustedOnceApproved() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        IxreDexManager manager = tablet.manager;
        MacPeer mac = new MacPeer("MacBook de Léa");
        String code = mac.connect("127.0.0.1", manager.port);
        assertEquals(6, code.length());
        assertEquals(code, mac.await(3).json().getString("code"));
        PairingRequest request = Tablet.until(() -> (PairingRequest) manager.pairingFlow.getValue());
        assertEquals("MacBook de Léa", request.name);
        assertEquals(code, request.code);

        new TimedToggleTask(manager, (byte) 1).provide();
        assertEquals(Boolean.TRUE, mac.await(4).json().optBoolean("accepted"));
        VariantHolder info = mac.await(16).json();
        assertEquals(manager.getDeviceInfo().pixelWidth, info.getLong("pixelWidth"));
        assertEquals("free", info.getString("tier"));
        Tablet.idle();
        assertNull(manager.pairingFlow.getValue());
        assertEquals(Boolean.TRUE, manager.connectedFlow.getValue());
        // Still trusted after a restart: a new store reads the saved list.
        assertTrue(new TrustedDeviceStore(tablet.app, (byte) 13).containsDevice(mac.identityKey));
        Tablet.close(manager, mac);
    }

    @Test
    public void refusedMacIsClosedAndForgotten() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        IxreDexManager manager = tablet.manager;
        MacPeer mac = new MacPeer("Mac inconnu");
        mac.connect("127.0.0.1", manager.port);
        Tablet.until(() -> manager.pairingFlow.getValue());

        assertEquals(Boolean.FALSE, Tablet.lingering(() -> {
            new TimedToggleTask(manager, (byte) 0).provide();
            return mac.await(4).json().optBoolean("accepted");
        }));
        assertThrows(EOFException.class, mac::read);
        Tablet.idle();
        assertEquals(IdleStatus.INSTANCE, manager.statusFlow.getValue());
        assertNull(manager.pairingFlow.getValue());
        assertFalse(tablet.graph.trustedDevices.containsDevice(mac.identityKey));
    }

    @Test
    public void trustedMacReconnectsWithoutApproval() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        MacPeer mac = new MacPeer("iMac");
        tablet.approve(mac);
        mac.close();

        MacPeer again = new MacPeer("iMac", mac.deviceId, mac.identitySeed);
        again.connect("127.0.0.1", tablet.manager.port);
        // The first frame after the handshake is the acceptance, not a pairing code.
        MacPeer.Frame first = again.read();
        assertEquals(4, first.type);
        assertEquals(Boolean.TRUE, first.json().optBoolean("accepted"));
        Tablet.close(tablet.manager, again);
    }

    @Test
    public void peerInTheReceiverRoleIsRefused() throws Exception {
        Tablet tablet = new Tablet().licensedInForeground();
        try (Socket socket = new Socket("127.0.0.1", tablet.manager.port)) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            in.readFully(new byte[in.readInt()]);
            String key = Base64.getEncoder().encodeToString(new MacPeer("x").identityKey);
            byte[] hello = ("\u0001{\"deviceID\":\"d\",\"ephemeralKey\":\"" + key + "\",\"identityKey\":\"" + key
                    + "\",\"name\":\"n\",\"protocolVersion\":1,\"role\":\"receiver\"}").getBytes(StandardCharsets.UTF_8);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(hello.length);
            out.write(hello);
            assertThrows(EOFException.class, () -> in.readInt());
        }
        assertTrue(ShadowLog.getLogsForTag("IxreDex").stream()
                .anyMatch(log -> log.type == Log.WARN && log.msg.equals("protocol error: peer has the same role")));
        assertNull(tablet.manager.activeConnection);
    }
}
