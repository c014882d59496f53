package unnamed;

import java.util.ArrayList;

/**
 * One video frame (packet 32): an Annex-B access unit in data[offset, offset + length), its codec
 * (header), and for a keyframe the codec's parameter sets (refs), raw NAL units without start codes.
 */
public final class VideoPacket {
    public final boolean keyFrame;
    public final CodecType header;
    public final long timestamp;
    public final long duration;
    public final long sequence;
    public final ArrayList<byte[]> refs;
    public final byte[] data;
    public final int offset;
    public final int length;

    public VideoPacket(boolean keyFrame, CodecType header, long timestamp, long duration, long sequence,
            ArrayList<byte[]> refs, byte[] data, int offset, int length) {
        this.keyFrame = keyFrame;
        this.header = header;
        this.timestamp = timestamp;
        this.duration = duration;
        this.sequence = sequence;
        this.refs = refs;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
