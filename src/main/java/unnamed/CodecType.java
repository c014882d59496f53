package unnamed;

/** The video codecs of the stream; label is the name on the wire and in the stats. */
public enum CodecType {
    H264("h264", "video/avc"),
    HEVC("hevc", "video/hevc");

    public final String label;
    public final String mimeType;

    CodecType(String label, String mimeType) {
        this.label = label;
        this.mimeType = mimeType;
    }

    /** The codec with this wire name, or null. */
    public static CodecType fromLabel(String label) {
        for (CodecType type : values()) {
            if (type.label.equals(label)) {
                return type;
            }
        }
        return null;
    }
}
