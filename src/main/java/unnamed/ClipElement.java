/*
 * One shared element that clips to its bounds; it has no settings, so update has nothing to copy.
 */
package unnamed;

/** Clips to the bounds. */
public final class ClipElement extends ModifierNodeBase {
    public static final ClipElement INSTANCE = new ClipElement();

    @Override
    public LayoutModifierBase create() {
        return new ClipNode();
    }

    @Override
    public void update(LayoutModifierBase node) {
    }
}
