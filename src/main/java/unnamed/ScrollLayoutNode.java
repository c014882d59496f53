/*
 * Measures content with unbounded height, sizes itself to the constraints, records in the
 * ScrollState how far the content overflows, and places the content moved up by the current
 * offset.
 */
package unnamed;

/** Lets its content be as tall as it likes and shows it shifted up by the scroll offset. */
public final class ScrollLayoutNode extends LayoutModifierBase implements LayoutModifierNode {
    public ScrollState state;

    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        // Only the maximum height goes: content at least as tall as the viewport can still centre itself.
        final Placeable placeable = measurable.measure(ConstraintPacker.pack(ConstraintUnpacker.minWidth(constraints),
                ConstraintUnpacker.maxWidth(constraints), ConstraintUnpacker.minHeight(constraints), Integer.MAX_VALUE));
        int width = ConstraintPacker.constrainWidth(placeable.width, constraints);
        int height = ConstraintPacker.constrainHeight(placeable.height, constraints);
        // E.g. content 1500 tall in a 600 viewport gives maxValue 900; content no taller than the
        // viewport gives 0.
        state.maxValue = Math.max(placeable.height - height, 0);
        // When the content shrinks, the offset is pulled back so it never points past the new end.
        state.value = Math.min(state.value, state.maxValue);
        return scope.layout(width, height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 0) {
            @Override
            public void place() {
                // The offset is read when placing, not when measuring.
                placeable.place(0, -state.value);
            }
        });
    }
}
