package unnamed;

import kotlin.jvm.functions.Function1;

final class GraphicsLayerElement extends ModifierNodeBase {
    public final Function1 layerBlock;

    public GraphicsLayerElement(Function1 anchor) {
        this.layerBlock = anchor;
    }

    @Override
    public final LayoutModifierBase create() {
        return new GraphicsLayerNode(layerBlock);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof GraphicsLayerElement)) {
            return false;
        } else {
            // Equality is by identity of the layerBlock, so two factories holding equal but distinct
            // anchors count as different.
            return layerBlock == ((GraphicsLayerElement) obj).layerBlock;
        }
    }

    @Override
    public final void update(LayoutModifierBase node) {
        GraphicsLayerNode layerNode = (GraphicsLayerNode) node;
        Function1 anchor = this.layerBlock;
        layerNode.layerBlock = anchor;
        // Only an attached node pushes the new anchor to its wrapped layout node; a detached one
        // just keeps the field.
        if (layerNode.node.attached) {
            NodeCoordinator layoutNode = AppContainer.requireLayoutNode(layerNode, 2).wrapped;
            if (layoutNode != null) {
                layoutNode.updateLayerBlock(anchor, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return layerBlock.hashCode();
    }
}
