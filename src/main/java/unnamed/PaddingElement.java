/*
 * Describes padding as four dp values and turns it into a PaddingNode: create builds a node and
 * fills it through update, so a new node and a reused one get the same four fields.
 */
package unnamed;

/** Padding on each side, in dp. */
public final class PaddingElement extends ModifierNodeBase {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingElement(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public LayoutModifierBase create() {
        PaddingNode node = new PaddingNode();
        update(node);
        return node;
    }

    @Override
    public void update(LayoutModifierBase node) {
        // The cast means update only accepts a PaddingNode; any other node throws
        // ClassCastException.
        PaddingNode padding = (PaddingNode) node;
        padding.start = start;
        padding.top = top;
        padding.end = end;
        padding.bottom = bottom;
    }
}
