/*
 * An immutable record of one decoded video frame. The constructor keeps the given array and list
 * by reference, so data is usually a larger buffer shared with the frame's bytes, and only offset
 * and size mark the access unit.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One video frame (packet 32): an Annex-B access unit in data[offset, offset + size), and for a
 * keyframe the codec's parameter sets (csd), raw NAL units without start codes.
 */
public final class VideoPacket {
    public final boolean keyFrame;
    public final CodecType type;
    public final long timestamp;
    public final long duration;
    public final long sequence;
    /**
     * In the codec test an H264 keyframe decodes with one two-byte parameter set here.
     */
    public final ArrayList<byte[]> csd;
    public final byte[] data;
    /**
     * Start of the access unit within data; data outside offset to offset + size is not part of
     * this frame.
     */
    public final int offset;
    public final int size;

    public VideoPacket(boolean keyFrame, CodecType type, long timestamp, long duration, long sequence,
            ArrayList<byte[]> csd, byte[] data, int offset, int size) {
        this.keyFrame = keyFrame;
        this.type = type;
        this.timestamp = timestamp;
        this.duration = duration;
        this.sequence = sequence;
        this.csd = csd;
        this.data = data;
        this.offset = offset;
        this.size = size;
    }
}
