/*
 * One content capture event: node id, host root id, appear or disappear, and an optional structure
 * object, all fixed at construction.
 */
package unnamed;

/** A node appearing or disappearing, for the platform's content capture. */
public final class ContentCaptureEvent {
    public final int id;
    public final int rootId;
    public final ContentCaptureEventType type;
    public final Object structure;

    public ContentCaptureEvent(int id, int rootId, ContentCaptureEventType type, Object structure) {
        this.id = id;
        this.rootId = rootId;
        this.type = type;
        this.structure = structure;
    }
}
