/*
 * Stateless shared element: create builds a new SafePaddingNode and update does nothing, since the
 * node reads the insets each time it measures.
 */
package unnamed;

/** Padding by the safe-drawing insets (safeDrawingPadding). */
public final class SafePaddingElement extends ModifierNodeBase {
    public static final SafePaddingElement INSTANCE = new SafePaddingElement();

    @Override
    public LayoutModifierBase create() {
        return new SafePaddingNode();
    }

    @Override
    public void update(LayoutModifierBase node) {
    }
}
