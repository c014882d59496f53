/*
 * Holds a card's settings. create makes a CardNode, and update copies the flag and the radius onto
 * it.
 */
package unnamed;

/** A section card: corner radius in dp. */
public final class CardElement extends ModifierNodeBase {
    public final boolean compact;
    public final float radius;

    public CardElement(boolean compact, float radius) {
        this.compact = compact;
        this.radius = radius;
    }

    @Override
    public LayoutModifierBase create() {
        CardNode node = new CardNode();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        ((CardNode) node).compact = compact;
        ((CardNode) node).radius = radius;
    }
}
