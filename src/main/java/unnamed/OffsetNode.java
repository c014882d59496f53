/*
 * Measures the child with the incoming constraints unchanged, reports the child's own width and
 * height, and places it shifted by the offset rounded to pixels, so the shift never changes this
 * layout's size.
 */
package unnamed;

/** Moves what it wraps by (x, y) dp without changing its size. */
public final class OffsetNode extends LayoutModifierBase implements LayoutModifierNode {
    public float x;
    public float y;

    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        final Placeable placeable = measurable.measure(constraints);
        final int dx = scope.roundToPx(x);
        final int dy = scope.roundToPx(y);
        return scope.layout(placeable.width, placeable.height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                placeable.place(dx, dy);
            }
        });
    }
}
