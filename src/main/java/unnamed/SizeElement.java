/*
 * Holds four size bounds and a flag and copies them into a SizeConstraintsModifier. create builds
 * the node and fills it through update, so a new node and a reused one end with the same fields.
 */
package unnamed;

/**
 * Size bounds in dp (Compose's SizeElement): min width, min height, max width, max height, NaN
 * where unset. Its node is a SizeConstraintsModifier.
 */
public final class SizeElement extends ModifierNodeBase {
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;
    public final boolean enforceIncoming;

    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.enforceIncoming = enforceIncoming;
    }

    /** Bit i of unset leaves bound i unset (NaN); the incoming constraints are enforced. */
    public SizeElement(float minWidth, float minHeight, float maxWidth, float maxHeight, int unset) {
        // For example, unset 5 (bits 0 and 2) leaves minWidth and maxWidth as NaN and keeps both
        // height bounds as given.
        this((unset & 1) != 0 ? Float.NaN : minWidth, (unset & 2) != 0 ? Float.NaN : minHeight,
                (unset & 4) != 0 ? Float.NaN : maxWidth, (unset & 8) != 0 ? Float.NaN : maxHeight, true);
    }

    @Override
    public LayoutModifierBase create() {
        SizeConstraintsModifier node = new SizeConstraintsModifier();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        // The cast throws ClassCastException if a node of another type is passed in.
        SizeConstraintsModifier size = (SizeConstraintsModifier) node;
        size.minWidth = minWidth;
        size.minHeight = minHeight;
        size.maxWidth = maxWidth;
        size.maxHeight = maxHeight;
        // Every field is overwritten, so nothing from an earlier element survives on a reused
        // node.
        size.enforceConstraints = enforceIncoming;
    }
}
