/*
 * Keeps the current session in an AtomicReference, so it can be swapped or cleared atomically from
 * any thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** The keyboard session of a view: the current one, and what to run when it ends. */
public final class InputSessionState {
    public final AtomicReference<Object> current = new AtomicReference<>();
    public final ResultProvider onSessionClosed;

    public InputSessionState(ResultProvider onSessionClosed) {
        this.onSessionClosed = onSessionClosed;
    }
}
