/*
 * Creates and updates WrapNode from this element's orientation and alignment callback.
 */
package unnamed;

/** wrapContentWidth/Height/Size with an alignment (Compose's WrapContentElement). */
public final class WrapModifier extends ModifierNodeBase {
    public final Orientation orientation;
    public final AlignmentCallback alignmentCallback;
    public final Object alignment;

    public WrapModifier(Orientation orientation, AlignmentCallback alignmentCallback, Object alignment) {
        this.orientation = orientation;
        this.alignmentCallback = alignmentCallback;
        this.alignment = alignment;
    }

    @Override
    public LayoutModifierBase create() {
        // Runs update so a new node starts with the same fields as one that is updated later.
        WrapNode node = new WrapNode();
        update(node);
        return node;
    }

    /**
     * Copies only the two fields that WrapNode.measure reads.
     */
    @Override
    public void update(LayoutModifierBase node) {
        ((WrapNode) node).orientation = orientation;
        ((WrapNode) node).alignmentCallback = alignmentCallback;
    }
}
