/*
 * Checks that FrameCodec decodes a well-formed video frame and throws FrameException for a
 * parameter set longer than the frame, a cut-short header and an unknown codec in a stream start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FrameCodecTest {

    /**
     * Prepends the packet type byte to the body, as the decoder expects.
     */
    private static byte[] packet(int type, byte[] body) {
        byte[] payload = new byte[body.length + 1];
        payload[0] = (byte) type;
        System.arraycopy(body, 0, payload, 1, body.length);
        return payload;
    }

    @Test
    public void malformedStreamPacketsAreRefused() throws Exception {
        // A keyframe with one parameter set of 2 bytes and a 3-byte access unit decodes.
        byte[] frame = {1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 9, 1, 0, 0, 0, 2, 0x67,
                0x42, 0, 0, 1};
        // The first argument is the body length after the type byte, as frame.length shows.
        VideoPacket packet = FrameCodec.decodeVideoFrame(frame.length, packet(32, frame));
        assertEquals(CodecType.H264, packet.type);
        assertEquals(2, packet.csd.get(0).length);
        assertEquals(3, packet.size);

        // A parameter set longer than the frame, a cut header and an unknown codec are protocol errors.
        frame[30] = 50;
        byte[] longSet = packet(32, frame);
        assertThrows(FrameException.class, () -> FrameCodec.decodeVideoFrame(frame.length, longSet));
        // Declaring only 10 bytes cuts the frame header short even though the array is longer.
        assertThrows(FrameException.class, () -> FrameCodec.decodeVideoFrame(10, packet(32, frame)));
        byte[] start = "{\"codec\":\"vp9\",\"width\":1280,\"height\":800,\"fps\":60,\"tier\":\"pro\"}"
                .getBytes(StandardCharsets.UTF_8);
        // The start JSON is otherwise well formed, so only the codec value can be the cause of the
        // error.
        assertThrows(FrameException.class, () -> FrameCodec.decodeStreamStart(start.length, packet(17, start)));
    }
}
