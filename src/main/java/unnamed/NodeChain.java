/*
 * Walks the modifier nodes from head through their next links.
 */
package unnamed;

/** A layout node's modifier nodes: head is the outermost, tail the innermost. */
public final class NodeChain {
    public LayoutModifierBase head;
    public LayoutModifierBase tail;

    /** Clears the flags of every node in the chain. */
    public void reset() {
        // Zeroes every flag bit, so has returns false afterwards until flags are set again.
        for (LayoutModifierBase node = head; node != null; node = node.next) {
            node.flags = 0;
        }
    }

    /** True when some node in the chain has one of the given flag bits. */
    public boolean has(int mask) {
        for (LayoutModifierBase node = head; node != null; node = node.next) {
            // Stops at the first match; an empty chain, with head null, gives false.
            if ((node.flags & mask) != 0) {
                return true;
            }
        }
        return false;
    }
}
