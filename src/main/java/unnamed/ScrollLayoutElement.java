/*
 * Element that creates a ScrollLayoutNode pointed at this element's ScrollState; update repoints
 * an existing node, so a new state reaches it without replacing the node.
 */
package unnamed;

/** The layout part of a vertical scroll. */
public final class ScrollLayoutElement extends ModifierNodeBase {
    public final ScrollState state;

    public ScrollLayoutElement(ScrollState state) {
        this.state = state;
    }

    @Override
    public LayoutModifierBase create() {
        ScrollLayoutNode node = new ScrollLayoutNode();
        // create goes through update, so a new node and an updated one get the state the same way.
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        ((ScrollLayoutNode) node).state = state;
    }
}
