package unnamed;

/** A frame request: who waits for it. */
public final class NodeSlot {
    public final Waiter request;

    public NodeSlot(Waiter request) {
        this.request = request;
    }
}
