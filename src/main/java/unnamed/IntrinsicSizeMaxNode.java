/*
 * Measures its child at the child's own intrinsic width for the incoming maximum height, then lays
 * out at the size the child took. A null size is treated as Min.
 */
package unnamed;

/** Gives what it wraps its intrinsic width (width(IntrinsicSize.Min or Max)). */
public final class IntrinsicSizeMaxNode extends LayoutModifierBase implements LayoutModifierNode {
    public IntrinsicSize size;
    public boolean enforceIncoming;

    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        int maxHeight = ConstraintUnpacker.maxHeight(constraints);
        int width = size == IntrinsicSize.Max ? measurable.maxIntrinsicWidth(maxHeight) : measurable.minIntrinsicWidth(maxHeight);
        // A child with maximum intrinsic width 120, under heights 0..500, is measured with width
        // exactly 120 and height 0..500.
        long fixed = ConstraintPacker.pack(width, width, ConstraintUnpacker.minHeight(constraints), maxHeight);
        Placeable placeable = measurable.measure(enforceIncoming ? ConstraintPacker.enforce(constraints, fixed) : fixed);
        return scope.layout(placeable.width, placeable.height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 3));
    }
}
