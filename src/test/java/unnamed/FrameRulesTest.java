/*
 * Checks the encrypted frame format without a network. Frames written by
 * TrustedDeviceStore.sendFrame into a byte array are read back by a FrameReader, and each side
 * gets its own CipherContext built from a key array. Tampered bytes, a different key, or a bad
 * length prefix must all end in a FrameException, never in data or another exception type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class FrameRulesTest {
    /**
     * Writer and reader each build a separate CipherContext from this array, so frames only read
     * back when both sides were built from equal key bytes.
     */
    private static final byte[] KEY = new byte[32];

    /**
     * Every frame is sent with type 48 into one in-memory stream, in argument order, so the
     * returned wire bytes hold the frames back to back.
     */
    private static byte[] write(CipherContext cipher, byte[]... bodies) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TrustedDeviceStore writer = new TrustedDeviceStore(out);
        writer.devices = cipher;
        for (byte[] body : bodies) {
            TrustedDeviceStore.sendFrame(writer, 48, body);
        }
        return out.toByteArray();
    }

    private static FrameReader reader(byte[] wire, CipherContext cipher) {
        FrameReader reader = new FrameReader(new ByteArrayInputStream(wire));
        reader.cipherState = cipher;
        return reader;
    }

    @Test
    public void encryptedFramesReadBackInOrder() throws Exception {
        // The empty second body shows that a frame whose body has length zero is still written and
        // read as its own frame.
        byte[] wire = write(new CipherContext(KEY), new byte[]{1, 2}, new byte[0]);
        FrameReader reader = reader(wire, new CipherContext(KEY));
        Frame first = reader.readFrame();
        assertEquals(48, first.type);
        // The body starts one byte into payload and length counts only the body, so {1, 2} is read
        // from indexes 1 to 2.
        assertArrayEquals(new byte[]{1, 2}, Arrays.copyOfRange(first.payload, 1, first.length + 1));
        assertEquals(0, reader.readFrame().length);
    }

    @Test
    public void tamperedOrMisframedInputIsAProtocolError() throws Exception {
        byte[] wire = write(new CipherContext(KEY), new byte[]{1, 2});
        // Flipping the lowest bit of the last wire byte changes the encrypted data, so the reader
        // must refuse the frame with this exact message.
        wire[wire.length - 1] ^= 1;
        FrameException tampered = assertThrows(FrameException.class, () -> reader(wire, new CipherContext(KEY)).readFrame());
        assertEquals("authentication failed", tampered.getMessage());

        byte[] other = KEY.clone();
        other[0] = 1;
        byte[] good = write(new CipherContext(KEY), new byte[]{1});
        assertThrows(FrameException.class, () -> reader(good, new CipherContext(other)).readFrame());

        // Zero, a negative value and 33554433 (2^25 + 1) are each written as a bare 4-byte length
        // prefix. The reader gets no cipher because it must refuse the prefix by its size alone.
        for (int length : new int[]{0, -1, 33554433}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeInt(length);
            assertThrows(FrameException.class, () -> reader(bytes.toByteArray(), null).readFrame());
        }
    }
}
