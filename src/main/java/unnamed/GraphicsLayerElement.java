package unnamed;

final class GraphicsLayerElement extends ModifierNodeBase {
    public final Anchor layerBlock;

    public GraphicsLayerElement(Anchor anchor) {
        this.layerBlock = anchor;
    }

    @Override
    public final LayoutModifierBase createNode() {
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
    public final void bindNode(LayoutModifierBase node) {
        GraphicsLayerNode layerNode = (GraphicsLayerNode) node;
        Anchor anchor = this.layerBlock;
        layerNode.layerBlock = anchor;
        // Only an attached node pushes the new anchor to its wrapped layout node; a detached one
        // just keeps the field.
        if (layerNode.node.attached) {
            LayoutNode layoutNode = AppContainer.requireLayoutNode(layerNode, 2).wrapped;
            if (layoutNode != null) {
                layoutNode.updateAnchor(anchor, true);
            }
        }
    }

    @Override
    public final int hashCode() {
        return layerBlock.hashCode();
    }
}
