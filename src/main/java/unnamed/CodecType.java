/*
 * Lists the supported video codecs. Each has a wire label, a display name and the MIME type used
 * to choose a decoder.
 */
package unnamed;

/** The video codecs of the stream: label is the wire name, name the one shown in the stats. */
public enum CodecType {
    H264("h264", "H.264", "video/avc"),
    HEVC("hevc", "HEVC", "video/hevc");

    public final String label;
    public final String name;
    public final String mimeType;

    CodecType(String label, String name, String mimeType) {
        this.label = label;
        this.name = name;
        this.mimeType = mimeType;
    }

    /** The codec with this wire name, or null. */
    public static CodecType fromLabel(String label) {
        // A linear, case-sensitive scan; an unknown or null label returns null, so callers must
        // handle that case.
        for (CodecType type : values()) {
            if (type.label.equals(label)) {
                return type;
            }
        }
        return null;
    }
}
