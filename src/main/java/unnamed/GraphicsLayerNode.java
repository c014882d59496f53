/*
 * Measures the wrapped content with the incoming constraints unchanged and reports the same size.
 * It then places that content at position 0 on a layer built from layerBlock.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Places what it wraps on a layer drawn with the block's properties (graphicsLayer { }). */
public final class GraphicsLayerNode extends LayoutModifierBase implements LayoutModifierNode {
    /**
     * GraphicsLayerElement.update reassigns this field, and place reads it only when placement
     * runs, so the next placement uses the newest block.
     */
    public Function1 layerBlock;

    public GraphicsLayerNode(Function1 layerBlock) {
        this.layerBlock = layerBlock;
    }

    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        final Placeable placeable = measurable.measure(constraints);
        return scope.layout(placeable.width, placeable.height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                placeable.placeAt(0L, 0.0f, layerBlock);
            }
        });
    }
}
