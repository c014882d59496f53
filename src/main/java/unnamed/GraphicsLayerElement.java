/*
 * Describes a graphics layer for the modifier chain: create builds a GraphicsLayerNode holding the
 * block, and update hands a later element's block to an existing node, so the node is kept rather
 * than rebuilt. equals and hashCode both go by the block, and identical blocks give equal hashes,
 * so the two stay consistent.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class GraphicsLayerElement extends ModifierNodeBase {
    public final Function1 layerBlock;

    public GraphicsLayerElement(Function1 layerBlock) {
        this.layerBlock = layerBlock;
    }

    /**
     * Each call returns a fresh node that shares this element's block.
     */
    @Override
    public final LayoutModifierBase create() {
        return new GraphicsLayerNode(layerBlock);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GraphicsLayerElement)) {
            return false;
        } else {
            // Equality is by identity of the layerBlock, so two elements holding equal but distinct
            // blocks count as different.
            return layerBlock == ((GraphicsLayerElement) other).layerBlock;
        }
    }

    /**
     * The cast holds only for nodes made by create; any other LayoutModifierBase throws
     * ClassCastException.
     */
    @Override
    public final void update(LayoutModifierBase node) {
        GraphicsLayerNode layerNode = (GraphicsLayerNode) node;
        Function1 layerBlock = this.layerBlock;
        layerNode.layerBlock = layerBlock;
        // Only an attached node pushes the new block to the coordinator it wraps; a detached one
        // just keeps the field.
        if (layerNode.node.attached) {
            NodeCoordinator coordinator = AppContainer.requireLayoutNode(layerNode, 2).wrapped;
            // With no wrapped coordinator, only the node's field changes.
            if (coordinator != null) {
                coordinator.updateLayerBlock(layerBlock, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return layerBlock.hashCode();
    }
}
