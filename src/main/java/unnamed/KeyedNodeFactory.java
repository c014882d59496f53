package unnamed;

import kotlin.jvm.functions.Function1;

final class KeyedNodeFactory extends ModifierNodeBase {
    public final Function1 key;

    public KeyedNodeFactory(Function1 anchor) {
        this.key = anchor;
    }

    @Override
    public final LayoutModifierBase create() {
        return new StatefulNode(key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof KeyedNodeFactory)) {
            return false;
        } else {
            // Equality is by identity of the key, so two factories holding equal but distinct
            // anchors count as different.
            return key == ((KeyedNodeFactory) obj).key;
        }
    }

    @Override
    public final void update(LayoutModifierBase node) {
        StatefulNode layoutModifierBase = (StatefulNode) node;
        Function1 anchor = this.key;
        layoutModifierBase.anchor = anchor;
        // Only an attached node pushes the new anchor to its wrapped layout node; a detached one
        // just keeps the field.
        if (layoutModifierBase.node.attached) {
            NodeCoordinator layoutNode = AppContainer.requireLayoutNode(layoutModifierBase, 2).wrapped;
            if (layoutNode != null) {
                layoutNode.updateLayerBlock(anchor, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
