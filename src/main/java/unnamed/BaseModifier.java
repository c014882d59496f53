package unnamed;

/** A modifier node that measures its child (Compose's LayoutModifierNode), as a class to extend. */
public abstract class BaseModifier extends LayoutModifierBase implements LayoutModifierNode {
}
