/*
 * Layout node that limits its child's size by optional minimum and maximum width and height in dp,
 * where NaN means unset. resolveConstraints turns the four values into pixel constraints for the
 * current density. measure either forces those bounds onto the incoming constraints or blends the
 * two, and the intrinsic methods answer size queries the same way. The node reports exactly the
 * child's measured size.
 */
package unnamed;

public final class SizeConstraintsModifier
extends LayoutModifierBase
implements LayoutModifierNode {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * When true, measure forces the resolved bounds. When false, each unset side keeps the
     * incoming constraint, limited by the resolved bound on the other end.
     */
    public boolean enforceConstraints;

    @Override

    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        long constraints = this.resolveConstraints(scope);
        // If the resolved width is fixed, that width answers the query directly, without asking
        // the child.
        if (ConstraintUnpacker.hasFixedWidth(constraints)) {
            return ConstraintUnpacker.maxWidth(constraints);
        }
        int childHeight = height;
        // The height passed to the child is clamped into the resolved bounds only when
        // enforceConstraints is false.
        if (!this.enforceConstraints) {
            childHeight = ConstraintPacker.constrainHeight(height, constraints);
        }
        return ConstraintPacker.constrainWidth(measurable.maxIntrinsicWidth(childHeight), constraints);
    }

    @Override

    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        long constraints = this.resolveConstraints(scope);
        if (ConstraintUnpacker.hasFixedHeight(constraints)) {
            return ConstraintUnpacker.maxHeight(constraints);
        }
        int childWidth = width;
        if (!this.enforceConstraints) {
            childWidth = ConstraintPacker.constrainWidth(width, constraints);
        }
        return ConstraintPacker.constrainHeight(measurable.maxIntrinsicHeight(childWidth), constraints);
    }

    @Override

    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        long constraints = this.resolveConstraints(scope);
        if (ConstraintUnpacker.hasFixedWidth(constraints)) {
            return ConstraintUnpacker.maxWidth(constraints);
        }
        int childHeight = height;
        if (!this.enforceConstraints) {
            childHeight = ConstraintPacker.constrainHeight(height, constraints);
        }
        return ConstraintPacker.constrainWidth(measurable.minIntrinsicWidth(childHeight), constraints);
    }

    @Override

    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        long constraints = this.resolveConstraints(scope);
        if (ConstraintUnpacker.hasFixedHeight(constraints)) {
            return ConstraintUnpacker.maxHeight(constraints);
        }
        int childWidth = width;
        if (!this.enforceConstraints) {
            childWidth = ConstraintPacker.constrainWidth(width, constraints);
        }
        return ConstraintPacker.constrainHeight(measurable.minIntrinsicHeight(childWidth), constraints);
    }

    @Override

    public final MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        long bounds = this.resolveConstraints(scope);
        // Example with enforceConstraints false, minWidth NaN, maxWidth resolving to 100 px,
        // incoming min 150 and max 300: min width becomes min(150, 100)=100 and max is 100, so the
        // child gets exactly 100. With maxWidth also NaN the bounds are 0 to MAX, giving min(150,
        // MAX)=150 and max(300, 0)=300, the incoming range unchanged.
        long childConstraints = this.enforceConstraints ? ConstraintPacker.enforce(constraints, bounds) : ConstraintPacker.pack(Float.isNaN(this.minWidth) ? Math.min(ConstraintUnpacker.minWidth(constraints), ConstraintUnpacker.maxWidth(bounds)) : ConstraintUnpacker.minWidth(bounds), Float.isNaN(this.maxWidth) ? Math.max(ConstraintUnpacker.maxWidth(constraints), ConstraintUnpacker.minWidth(bounds)) : ConstraintUnpacker.maxWidth(bounds), Float.isNaN(this.minHeight) ? Math.min(ConstraintUnpacker.minHeight(constraints), ConstraintUnpacker.maxHeight(bounds)) : ConstraintUnpacker.minHeight(bounds), Float.isNaN(this.maxHeight) ? Math.max(ConstraintUnpacker.maxHeight(constraints), ConstraintUnpacker.minHeight(bounds)) : ConstraintUnpacker.maxHeight(bounds));
        Placeable placeable = measurable.measure(childConstraints);
        int width = placeable.width;
        int height = placeable.height;
        PlacementBlock placementBlock = new PlacementBlock(placeable, (byte)3);
        // The node takes the child's own measured width and height, with no extra space.
        return scope.layout(width, height, EmptyPlacement.INSTANCE, placementBlock);
    }

    // Unset (NaN) bounds become 0 for minimums and Integer.MAX_VALUE for maximums.
    public final long resolveConstraints(DensityScope densityScope) {
        int maxWidthPx;
        if (!Float.isNaN(this.maxWidth)) {
            maxWidthPx = densityScope.roundToPx(this.maxWidth);
            // Negative dp round to negative pixels, which are clamped to 0.
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = densityScope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = densityScope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            // The minimum is capped by the maximum so min never exceeds max; for example a minimum
            // of 200 px with a maximum of 120 px becomes 120.
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // A minimum that reaches Integer.MAX_VALUE falls back to 0, which can happen only when
            // the maximum is unset or rounds that high.
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        // Height repeats the width steps, starting from 0 and keeping the clamped value unless it
        // equals Integer.MAX_VALUE.
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            int heightPx = densityScope.roundToPx(this.minHeight);
            if (heightPx < 0) {
                heightPx = 0;
            }
            if (heightPx > maxHeightPx) {
                heightPx = maxHeightPx;
            }
            if (heightPx != Integer.MAX_VALUE) {
                minHeightPx = heightPx;
            }
        }
        return ConstraintPacker.pack(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }
}
