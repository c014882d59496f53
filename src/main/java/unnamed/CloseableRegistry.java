/*
 * Holds the resources to close and the callbacks to run after closing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/** Resources to close (AutoCloseable and the like) and callbacks to run once they are closed. */
public final class CloseableRegistry {
    /**
     * A copy-on-write list iterates over a snapshot, so adding a resource while others are being
     * closed does not throw ConcurrentModificationException. The callbacks list is a plain
     * ArrayList.
     */
    public final CopyOnWriteArrayList<Object> closeables = new CopyOnWriteArrayList<>();
    public final ArrayList<CloseCallback> callbacks = new ArrayList<>();
}
