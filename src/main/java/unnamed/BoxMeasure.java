/*
 * A box measure policy. Each child is measured, the box takes the largest size within the
 * constraints, and each child is then placed by the alignment. The placement block captures the
 * placeables and the box size, so placing reuses the measurements.
 */
package unnamed;

import java.util.List;

/** Stacks the children, each placed by the alignment within the box (Compose's Box). */
public final class BoxMeasure implements MeasurePolicy {
    /**
     * Aligns to the top start and does not pass minimum sizes on to the children.
     */
    public static final BoxMeasure DEFAULT = new BoxMeasure(Alignments.topStart, false);
    public final BiasAlignment alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasure(BiasAlignment alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public MeasureResult measure(final DensityScope scope, List measurables, long constraints) {
        // Unless propagateMinConstraints is set, the children get loosened constraints and may be
        // smaller than the box's minimum.
        long childConstraints = propagateMinConstraints ? constraints : ConstraintPacker.loose(constraints);
        final Placeable[] placeables = new Placeable[measurables.size()];
        // The size starts from the minimum, so a box with no children still takes its minimum
        // size.
        int width = ConstraintUnpacker.minWidth(constraints);
        int height = ConstraintUnpacker.minHeight(constraints);
        for (int i = 0; i < placeables.length; i++) {
            placeables[i] = ((Measurable) measurables.get(i)).measure(childConstraints);
            width = Math.max(width, placeables[i].width);
            height = Math.max(height, placeables[i].height);
        }
        // Clamped into the constraints, so a child larger than the maximum makes the box only as
        // large as allowed. The child keeps its size and may overhang.
        final int boxWidth = ConstraintPacker.constrainWidth(width, constraints);
        final int boxHeight = ConstraintPacker.constrainHeight(height, constraints);
        return scope.layout(boxWidth, boxHeight, EmptyPlacement.INSTANCE, new PlacementBlock(null, (byte) 0) {
            @Override
            public void place() {
                long space = PackedSize.pack(boxWidth, boxHeight);
                for (Placeable placeable : placeables) {
                    long offset = alignment.align(PackedSize.pack(placeable.width, placeable.height), space, scope.getLayoutDirection());
                    placeable.place(PackedOffset.x(offset), PackedOffset.y(offset));
                }
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        // Equal when both the alignment and the flag match; hashCode uses the same two fields.
        return other instanceof BoxMeasure && alignment.equals(((BoxMeasure) other).alignment)
                && propagateMinConstraints == ((BoxMeasure) other).propagateMinConstraints;
    }

    @Override
    public int hashCode() {
        return alignment.hashCode() * 31 + Boolean.hashCode(propagateMinConstraints);
    }
}
