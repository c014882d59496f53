/*
 * Runnable that reports one load outcome to a fixed set of listeners, so the report can be posted
 * to run on another thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Tells each listener the outcome of the emoji load: state 1 is loaded, anything else failed. */
public final class ListenerDispatch implements Runnable {
    private final List<LoadListener> listeners;
    private final int state;
    private final Throwable error;

    public ListenerDispatch(Collection<LoadListener> listeners, int state, Throwable error) {
        // Copying here fixes the set of listeners. Listeners later added to or removed from the
        // source collection are not affected.
        this.listeners = new ArrayList<>(listeners);
        this.state = state;
        this.error = error;
    }

    @Override
    public void run() {
        for (LoadListener listener : listeners) {
            // Every listener gets the same outcome, in the order of the copied list.
            if (state == 1) {
                listener.onInitialized();
            } else {
                listener.onFailed(error);
            }
        }
    }
}
