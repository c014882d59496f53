/*
 * Holds the click settings. create makes a ClickableNode, and update copies enabled and the
 * handler onto a reused node.
 */
package unnamed;

/** Makes its area clickable. */
public final class ClickableElement extends ModifierNodeBase {
    public final boolean enabled;
    public final ResultProvider onClick;

    public ClickableElement(boolean enabled, ResultProvider onClick) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public LayoutModifierBase create() {
        ClickableNode node = new ClickableNode();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        ((ClickableNode) node).enabled = enabled;
        ((ClickableNode) node).onClick = onClick;
    }
}
