package unnamed;

/** A modifier element written with create() and update(node). */
public abstract class ModifierElement extends ModifierNodeBase {
    @Override
    public abstract LayoutModifierBase create();

    @Override
    public abstract void update(LayoutModifierBase node);
}
