package unnamed;

/** Places what it wraps on a layer drawn with the block's properties (graphicsLayer { }). */
public final class GraphicsLayerNode extends LayoutModifierBase implements IntrinsicModifier {
    public Anchor layerBlock;

    public GraphicsLayerNode(Anchor layerBlock) {
        this.layerBlock = layerBlock;
    }

    @Override
    public MeasureResult measure(DensityScope scope, MeasureScope measurable, long constraints) {
        final LayoutSize placeable = measurable.measure(constraints);
        return scope.layout(placeable.width, placeable.height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                placeable.drawLayer(0L, 0.0f, layerBlock);
            }
        });
    }
}
