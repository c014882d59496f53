/*
 * Holds an offset in dp and copies it into an OffsetNode: create makes a node and fills it through
 * update, so a new node and a reused one get x and y the same way.
 */
package unnamed;

/** An offset of (x, y) dp. */
public final class OffsetElement extends ModifierNodeBase {
    public final float x;
    public final float y;

    public OffsetElement(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public LayoutModifierBase create() {
        OffsetNode node = new OffsetNode();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        ((OffsetNode) node).x = x;
        ((OffsetNode) node).y = y;
    }
}
