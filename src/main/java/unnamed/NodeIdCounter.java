/*
 * Shared atomic counter, so ids stay unique across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out layout node ids. */
public abstract class NodeIdCounter {
    public static final AtomicInteger counter = new AtomicInteger();
}
