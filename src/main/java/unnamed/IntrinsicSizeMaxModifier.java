/*
 * Describes a fixed modifier: create builds an IntrinsicSizeMaxNode with size Max and
 * enforceIncoming true, and update casts an existing node and writes the same two values back.
 */
package unnamed;

final class IntrinsicSizeMaxModifier extends ModifierNodeBase {
    @Override
    public final LayoutModifierBase create() {
        IntrinsicSizeMaxNode node = new IntrinsicSizeMaxNode();
        node.size = IntrinsicSize.Max;
        node.enforceIncoming = true;
        return node;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class has no fields, so any two instances are equal, and hashCode returns one
        // constant to match.
        IntrinsicSizeMaxModifier modifier = other instanceof IntrinsicSizeMaxModifier ? (IntrinsicSizeMaxModifier) other : null;
        if (modifier != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void update(LayoutModifierBase node) {
        IntrinsicSizeMaxNode sizeNode = (IntrinsicSizeMaxNode) node;
        sizeNode.size = IntrinsicSize.Max;
        sizeNode.enforceIncoming = true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + (IntrinsicSize.Max.hashCode() * 31);
    }

    public IntrinsicSizeMaxModifier() {}
}
