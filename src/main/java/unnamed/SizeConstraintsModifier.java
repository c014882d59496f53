package unnamed;

/**
 * Clamps the child to min/max sizes in dp. A NaN bound means unset. With enforceConstraints, the
 * incoming constraints are combined through ConstraintPacker.enforce.
 */
public final class SizeConstraintsModifier
extends LayoutModifierBase
implements LayoutModifierNode {
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    public boolean enforceConstraints;

    @Override

    public final int maxIntrinsicWidth(IntrinsicMeasureScope measurable, Measurable measureScope, int n) {
        long l = this.resolveConstraints(measurable);
        if (ConstraintUnpacker.hasFixedWidth(l)) {
            return ConstraintUnpacker.maxWidth(l);
        }
        int n2 = n;
        // Without enforcement, the cross-axis size is clamped to the resolved bounds before the
        // child is asked.
        if (!this.enforceConstraints) {
            n2 = ConstraintPacker.constrainHeight(n, l);
        }
        return ConstraintPacker.constrainWidth(measureScope.maxIntrinsicWidth(n2), l);
    }

    @Override

    public final int maxIntrinsicHeight(IntrinsicMeasureScope measurable, Measurable measureScope, int n) {
        long l = this.resolveConstraints(measurable);
        if (ConstraintUnpacker.hasFixedHeight(l)) {
            return ConstraintUnpacker.maxHeight(l);
        }
        int n2 = n;
        if (!this.enforceConstraints) {
            n2 = ConstraintPacker.constrainWidth(n, l);
        }
        return ConstraintPacker.constrainHeight(measureScope.maxIntrinsicHeight(n2), l);
    }

    @Override

    public final int minIntrinsicWidth(IntrinsicMeasureScope measurable, Measurable measureScope, int n) {
        long l = this.resolveConstraints(measurable);
        if (ConstraintUnpacker.hasFixedWidth(l)) {
            return ConstraintUnpacker.maxWidth(l);
        }
        int n2 = n;
        if (!this.enforceConstraints) {
            n2 = ConstraintPacker.constrainHeight(n, l);
        }
        return ConstraintPacker.constrainWidth(measureScope.minIntrinsicWidth(n2), l);
    }

    @Override

    public final int minIntrinsicHeight(IntrinsicMeasureScope measurable, Measurable measureScope, int n) {
        long l = this.resolveConstraints(measurable);
        if (ConstraintUnpacker.hasFixedHeight(l)) {
            return ConstraintUnpacker.maxHeight(l);
        }
        int n2 = n;
        if (!this.enforceConstraints) {
            n2 = ConstraintPacker.constrainWidth(n, l);
        }
        return ConstraintPacker.constrainHeight(measureScope.minIntrinsicHeight(n2), l);
    }

    @Override

    public final MeasureResult measure(DensityScope densityScope, Measurable measureScope, long l) {
        long l2 = this.resolveConstraints(densityScope);
        // Without enforcement, each set bound replaces the incoming one. An unset min keeps the
        // incoming min, capped at our max. An unset max keeps the incoming max, raised to our min.
        // For example, incoming min width 50 with maxWidth 30 px and minWidth unset gives a min of
        // 30.
        long l3 = this.enforceConstraints ? ConstraintPacker.enforce(l, l2) : ConstraintPacker.pack(Float.isNaN(this.minWidth) ? Math.min(ConstraintUnpacker.minWidth(l), ConstraintUnpacker.maxWidth(l2)) : ConstraintUnpacker.minWidth(l2), Float.isNaN(this.maxWidth) ? Math.max(ConstraintUnpacker.maxWidth(l), ConstraintUnpacker.minWidth(l2)) : ConstraintUnpacker.maxWidth(l2), Float.isNaN(this.minHeight) ? Math.min(ConstraintUnpacker.minHeight(l), ConstraintUnpacker.maxHeight(l2)) : ConstraintUnpacker.minHeight(l2), Float.isNaN(this.maxHeight) ? Math.max(ConstraintUnpacker.maxHeight(l), ConstraintUnpacker.minHeight(l2)) : ConstraintUnpacker.maxHeight(l2));
        // The child is measured once, and the layout takes exactly its size.
        Placeable layoutSize = measureScope.measure(l3);
        int n = layoutSize.width;
        int n2 = layoutSize.height;
        PlacementBlock placementBlock = new PlacementBlock(layoutSize, (byte)3);
        return densityScope.layout(n, n2, EmptyPlacement.INSTANCE, placementBlock);
    }

    // Unset (NaN) bounds become 0 for minimums and Integer.MAX_VALUE for maximums.
    public final long resolveConstraints(DensityScope densityScope) {
        int maxWidthPx;
        if (!Float.isNaN(this.maxWidth)) {
            maxWidthPx = densityScope.roundToPx(this.maxWidth);
            // Negative pixel sizes clamp to 0.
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
            // min never exceeds max. For example, minWidth 40 px with maxWidth 30 px resolves to
            // 30 px.
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // min equals Integer.MAX_VALUE only when max is unbounded. Such a min falls back to 0.
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        int minHeightPx = 0;
        if (!Float.isNaN(this.minHeight)) {
            int n = densityScope.roundToPx(this.minHeight);
            if (n < 0) {
                n = 0;
            }
            if (n > maxHeightPx) {
                n = maxHeightPx;
            }
            // Same rule as for width: a min equal to Integer.MAX_VALUE stays 0.
            if (n != Integer.MAX_VALUE) {
                minHeightPx = n;
            }
        }
        return ConstraintPacker.pack(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }
}
