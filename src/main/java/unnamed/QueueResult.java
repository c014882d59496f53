/*
 * Two final values returned together, so one call can report both the dropped frames and a
 * keyframe request.
 */
package unnamed;

/** What queueing one video frame gave: frames dropped, and whether to ask the Mac for a keyframe. */
public final class QueueResult {
    public final int dropped;
    public final boolean requestKeyFrame;

    public QueueResult(int dropped, boolean requestKeyFrame) {
        this.dropped = dropped;
        this.requestKeyFrame = requestKeyFrame;
    }
}
