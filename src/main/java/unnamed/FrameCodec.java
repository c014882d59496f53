/*
 * Turns received frame bodies into typed values: a StreamDescription from the JSON start message
 * and a VideoPacket from a binary video frame. Both decoders read from index 1 for length bytes
 * and report any malformed input as FrameException, so callers handle only one checked exception.
 * The video decoder does not copy the access unit. Instead it returns the original array with the
 * offset and byte count where the unit lies.
 */
package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes the stream packets from the Mac. The body of a frame starts at payload[1] (payload[0] is
 * the type) and is length bytes long.
 *
 * Stream start (17) is a JSON object: {"codec":"h264"|"hevc", "width", "height", "fps",
 * "tier":"free"|"pro", "cursor":bool}.
 *
 * A video frame (32) is binary, big-endian: u8 flags (bit 0 keyframe), u8 codec (0 H.264, 1 HEVC),
 * i64 timestamp, i64 duration (microseconds), i64 sequence, u8 csd count, then per parameter set a
 * u32 length and its bytes (no start code), then the Annex-B access unit up to the end.
 */
public final class FrameCodec {

    private FrameCodec() {
    }

    public static StreamDescription decodeStreamStart(int length, byte[] payload) throws FrameException {
        // Parsing starts at offset 1, skipping the type byte.
        VariantHolder body = JsonParser.decode(1, payload, length);
        CodecType codec = CodecType.fromLabel(body.requireString("codec"));
        // fromLabel returns null for a label it does not know, which becomes a FrameException
        // here.
        if (codec == null) {
            throw new FrameException("unknown codec", null);
        }
        String tierName = body.requireString("tier");
        LicenseTier tier = null;
        // Matches on each tier's wire name; if nothing matches, tier stays null.
        for (LicenseTier candidate : LicenseTier.values()) {
            if (candidate.wireName.equals(tierName)) {
                tier = candidate;
            }
        }
        if (tier == null) {
            throw new FrameException("unknown tier", null);
        }
        long width = body.requireLong("width");
        long height = body.requireLong("height");
        long fps = body.requireLong("fps");
        // cursor is optional, and an absent or null value counts as false.
        Boolean cursor = body.optBoolean("cursor");
        // The long fields are narrowed by a cast, which keeps only their low 32 bits.
        return new StreamDescription(codec, (int) width, (int) height, (int) fps, tier, cursor != null && cursor);
    }

    public static VideoPacket decodeVideoFrame(int length, byte[] payload) throws FrameException {
        try {
            // wrap sets position 1 and limit 1 + length, so a read past the body underflows
            // instead of reaching spare bytes in the buffer.
            ByteBuffer in = ByteBuffer.wrap(payload, 1, length);
            boolean keyFrame = (in.get() & 1) != 0;
            // Masking gives 0 to 255, so only the upper bound needs checking before the value
            // indexes CodecType.values().
            int codec = in.get() & 0xff;
            if (codec >= CodecType.values().length) {
                throw new FrameException("unknown codec " + codec, null);
            }
            long timestamp = in.getLong();
            long duration = in.getLong();
            long sequence = in.getLong();
            // Read unsigned, so there are at most 255 parameter sets.
            int count = in.get() & 0xff;
            ArrayList<byte[]> csd = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                int size = in.getInt();
                // Checked before allocating, so a corrupt length cannot make a negative or
                // oversized array or read past the body. For example, a size of 100 with 40 bytes
                // left fails here.
                if (size < 0 || size > in.remaining()) {
                    throw new FrameException("bad parameter set length", null);
                }
                byte[] unit = new byte[size];
                in.get(unit);
                csd.add(unit);
            }
            // in.position() is an absolute index into payload, so the access unit is
            // payload[position ...] for remaining bytes, with no copy made.
            return new VideoPacket(keyFrame, CodecType.values()[codec], timestamp, duration, sequence, csd,
                    payload, in.position(), in.remaining());
        } catch (BufferUnderflowException e) {
            throw new FrameException("short video frame", e);
        }
    }
}
