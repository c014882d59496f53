/*
 * Layout modifier that shrinks the constraints by the host's four insets, measures the content,
 * and places it shifted by the first two insets inside a size grown back by all four.
 */
package unnamed;

/** Pads what it wraps by the host's safe-drawing insets: system bars, display cutout and keyboard. */
public final class SafePaddingNode extends LayoutModifierBase implements LayoutModifierNode {
    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        SortableNode node = coordinator.ownerNode;
        // The insets are copied so placement uses the values seen when measuring; with no owner or
        // host all four are 0. Slots 0 and 2 add to width, 1 and 3 to height.
        final int[] insets = node.owner != null && node.owner.host != null ? node.owner.host.insets.clone() : new int[4];
        final Placeable placeable = measurable.measure(ConstraintPacker.offset(constraints, insets[0] + insets[2], insets[1] + insets[3]));
        // E.g. a 100 by 200 child with insets (10, 20, 10, 30) asks for 120 by 250, clamped to the
        // constraints.
        int width = ConstraintPacker.constrainWidth(placeable.width + insets[0] + insets[2], constraints);
        int height = ConstraintPacker.constrainHeight(placeable.height + insets[1] + insets[3], constraints);
        return scope.layout(width, height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                placeable.place(insets[0], insets[1]);
            }
        });
    }
}
