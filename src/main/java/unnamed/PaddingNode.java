/*
 * Measures the child inside constraints offset by the rounded padding totals, reports the child's
 * size plus that padding constrained to the incoming constraints, and places the child at the
 * start and top insets. The intrinsic methods follow the same rule on one axis: take the other
 * axis's padding off the given size, ask the child, then add this axis's padding. PaddingElement
 * writes the four fields.
 */
package unnamed;

/** Adds space around what it wraps, in dp (Compose's PaddingNode). */
public final class PaddingNode extends LayoutModifierBase implements LayoutModifierNode {
    public float start;
    public float top;
    public float end;
    public float bottom;

    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        // left and up are final because the placement block reads them after measure has returned.
        final int left = scope.roundToPx(start);
        final int up = scope.roundToPx(top);
        // Each side is rounded on its own before adding, so the totals are sums of whole pixels.
        int horizontal = left + scope.roundToPx(end);
        int vertical = up + scope.roundToPx(bottom);
        final Placeable placeable = measurable.measure(ConstraintPacker.offset(constraints, horizontal, vertical));
        int width = ConstraintPacker.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintPacker.constrainHeight(placeable.height + vertical, constraints);
        return scope.layout(width, height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                // Only start and top move the child; end and bottom only add to the reported size.
                placeable.place(left, up);
            }
        });
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        int vertical = scope.roundToPx(top) + scope.roundToPx(bottom);
        // Example at one pixel per dp: height 100 with top and bottom 8 asks the child about
        // height 84 and adds start plus end; a padding taller than height asks about 0, never a
        // negative size.
        return measurable.minIntrinsicWidth(Math.max(height - vertical, 0)) + scope.roundToPx(start) + scope.roundToPx(end);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        int vertical = scope.roundToPx(top) + scope.roundToPx(bottom);
        return measurable.maxIntrinsicWidth(Math.max(height - vertical, 0)) + scope.roundToPx(start) + scope.roundToPx(end);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        int horizontal = scope.roundToPx(start) + scope.roundToPx(end);
        return measurable.minIntrinsicHeight(Math.max(width - horizontal, 0)) + scope.roundToPx(top) + scope.roundToPx(bottom);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        int horizontal = scope.roundToPx(start) + scope.roundToPx(end);
        return measurable.maxIntrinsicHeight(Math.max(width - horizontal, 0)) + scope.roundToPx(top) + scope.roundToPx(bottom);
    }
}
