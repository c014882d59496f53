package unnamed;

// NEEDS-MERGE: owned by NET
/** The tier a stream or licence runs in; wireName is its text on the wire. */
public enum CameraMode {
    FREE("free"),
    PRO("pro");

    public final String wireName;

    CameraMode(String wireName) {
        this.wireName = wireName;
    }
}
