/*
 * A modifier element that creates a FillNode for its orientation. On update it rewrites an
 * existing node's orientation instead of building a new node.
 */
package unnamed;

/** Fills the maximum width, height or both that the constraints allow (fillMaxWidth/Height/Size). */
public final class FillModifier extends ModifierNodeBase {
    public final Orientation orientation;

    public FillModifier(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public LayoutModifierBase create() {
        return new FillNode(orientation);
    }

    /**
     * The node passed in must be a FillNode made by create(), or the cast throws.
     */
    @Override
    public void update(LayoutModifierBase node) {
        ((FillNode) node).orientation = orientation;
    }
}
