package unnamed;

/** The licence tier the receiver announces and the Mac streams in. */
public enum CameraMode {
    FREE("free"),
    PRO("pro");

    public final String wireName;

    CameraMode(String wireName) {
        this.wireName = wireName;
    }
}
