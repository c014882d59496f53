/*
 * An immutable holder of the Waiter for one frame request.
 */
package unnamed;

/** A frame request: who waits for it. */
public final class FrameRequest {
    public final Waiter request;

    public FrameRequest(Waiter request) {
        this.request = request;
    }
}
