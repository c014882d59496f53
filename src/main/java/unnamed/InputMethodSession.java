/*
 * Ties an input method request to the callback for when its connections close, and to the shared
 * state of those connections.
 */
package unnamed;

/**
 * A text input session with the keyboard: the connections it gave out, held weakly, and what to
 * run once they are all closed. lock guards connections and disposed.
 */
public final class InputMethodSession {
    public final InputMethodRequest request;
    public final ResultProvider onAllConnectionsClosed;
    public final Object lock = new Object();
    public final MutableVector connections = new MutableVector();
    public boolean disposed;

    public InputMethodSession(InputMethodRequest request, ResultProvider onAllConnectionsClosed) {
        this.request = request;
        this.onAllConnectionsClosed = onAllConnectionsClosed;
    }
}
