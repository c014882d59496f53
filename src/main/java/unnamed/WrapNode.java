/*
 * Measures the content with the minimum removed on the wrapped axis, then reports a size clamped
 * back into the incoming constraints and lets the alignment callback place the smaller content
 * inside that box.
 */
package unnamed;

/** Lets content be smaller than the minimum constraints on its axes, and aligns it in the space. */
public final class WrapNode extends LayoutModifierBase implements LayoutModifierNode {
    public Orientation orientation;
    public AlignmentCallback alignmentCallback;

    @Override
    public MeasureResult measure(final DensityScope scope, Measurable measurable, long constraints) {
        // Vertical keeps the minimum width and drops the minimum height, Horizontal does the
        // opposite, and any other orientation drops both; the maximum sizes always pass through.
        int minWidth = orientation != Orientation.Vertical ? 0 : ConstraintUnpacker.minWidth(constraints);
        int minHeight = orientation != Orientation.Horizontal ? 0 : ConstraintUnpacker.minHeight(constraints);
        final Placeable placeable = measurable.measure(ConstraintPacker.pack(minWidth, ConstraintUnpacker.maxWidth(constraints),
                minHeight, ConstraintUnpacker.maxHeight(constraints)));
        // The node's own size is clamped back into the original constraints, so it never shrinks
        // below the incoming minimum: min 100 by 100 and content 40 by 100 under Horizontal give a
        // 100 by 100 box with content 40 wide.
        final int width = ConstraintPacker.constrainWidth(placeable.width, constraints);
        final int height = ConstraintPacker.constrainHeight(placeable.height, constraints);
        return scope.layout(width, height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                // The offset is computed at placement time with the current layout direction, so
                // right-to-left layouts are handled by the callback.
                long offset = alignmentCallback.offset(PackedSize.pack(placeable.width, placeable.height), PackedSize.pack(width, height),
                        scope.getLayoutDirection());
                placeable.place(PackedOffset.x(offset), PackedOffset.y(offset));
            }
        });
    }
}
