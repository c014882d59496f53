package unnamed;

/**
 * A modifier element that creates its node (Compose's ModifierNodeElement). The decompiled
 * elements name the factory create or createNode and the update update or bindNode; each element
 * overrides one name of each pair.
 */
public abstract class ModifierNodeBase implements Modifier {
    public LayoutModifierBase createNode() {
        return create();
    }

    public LayoutModifierBase create() {
        return createNode();
    }

    public void update(LayoutModifierBase node) {
        bindNode(node);
    }

    public void bindNode(LayoutModifierBase node) {
        update(node);
    }
}
