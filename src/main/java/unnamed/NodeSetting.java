/*
 * Elements of this kind act directly on the node through applyTo.
 */
package unnamed;

/** A modifier element that sets something on its layout node instead of making a modifier node. */
public interface NodeSetting extends Modifier {
    void applyTo(SortableNode node);
}
