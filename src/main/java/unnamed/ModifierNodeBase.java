/*
 * Elements of this kind build their node once with create, and later refresh an existing node with
 * update.
 */
package unnamed;

/** A modifier element that creates its node and updates it (Compose's ModifierNodeElement). */
public abstract class ModifierNodeBase implements Modifier {
    public abstract LayoutModifierBase create();

    public abstract void update(LayoutModifierBase node);
}
