/*
 * Holds only the zIndex value for a layout node.
 */
package unnamed;

/** Draws its layout above the siblings with a lower zIndex. */
public final class ZIndexNode extends LayoutModifierBase {
    public float zIndex;
}
