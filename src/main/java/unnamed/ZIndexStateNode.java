/*
 * Holds a zIndex that may change after the node is created.
 */
package unnamed;

/** Like ZIndexNode, with the zIndex of a changing value, read at placement. */
public final class ZIndexStateNode extends LayoutModifierBase {
    /**
     * volatile so a write from another thread is seen when the value is read at placement; starts
     * at 0 as a boxed Float.
     */
    public volatile Number zIndexState = 0.0f;
}
