/*
 * Holds an outline's settings. create makes a BorderNode and fills it through update, and update
 * copies the values onto an existing node so it can be reused when they change.
 */
package unnamed;

/** An outline: width and corner radius in dp. */
public final class BorderElement extends ModifierNodeBase {
    public final float width;
    public final long color;
    public final float radius;

    public BorderElement(float width, long color, float radius) {
        this.width = width;
        this.color = color;
        this.radius = radius;
    }

    @Override
    public LayoutModifierBase create() {
        BorderNode node = new BorderNode();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        ((BorderNode) node).width = width;
        ((BorderNode) node).color = color;
        ((BorderNode) node).radius = radius;
    }
}
