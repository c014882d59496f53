/*
 * Measures an empty layout from the constraints alone; measurables are never read.
 */
package unnamed;

import java.util.List;

/** An empty node: as large as its fixed constraints, else nothing. */
public final class SpacerMeasure implements MeasurePolicy {
    public static final SpacerMeasure INSTANCE = new SpacerMeasure();

    @Override
    public MeasureResult measure(DensityScope scope, List measurables, long constraints) {
        // Where ConstraintUnpacker reports a fixed side the max is used, otherwise the min, so
        // loose constraints give the smallest size allowed.
        int width = ConstraintUnpacker.hasFixedWidth(constraints) ? ConstraintUnpacker.maxWidth(constraints) : ConstraintUnpacker.minWidth(constraints);
        int height = ConstraintUnpacker.hasFixedHeight(constraints) ? ConstraintUnpacker.maxHeight(constraints) : ConstraintUnpacker.minHeight(constraints);
        return scope.layout(width, height, EmptyPlacement.INSTANCE, null);
    }
}
