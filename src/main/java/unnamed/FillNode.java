/*
 * Measures its one child with constraints whose minimum is raised to the maximum along the filled
 * axes. It reports the child's measured size and places the child through PlacementBlock kind 3.
 */
package unnamed;

/** The node of FillModifier: a bounded maximum becomes the minimum too. */
public final class FillNode extends LayoutModifierBase implements LayoutModifierNode {
    public Orientation orientation;

    public FillNode(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public MeasureResult measure(DensityScope scope, Measurable measurable, long constraints) {
        int minWidth = ConstraintUnpacker.minWidth(constraints);
        int maxWidth = ConstraintUnpacker.maxWidth(constraints);
        int minHeight = ConstraintUnpacker.minHeight(constraints);
        int maxHeight = ConstraintUnpacker.maxHeight(constraints);
        // Vertical fills only height, Horizontal only width, and any other orientation both. An
        // unbounded maximum is left as it is, which keeps the minimum finite. For example, a width
        // of 0..300 becomes 300..300, while 0..MAX_VALUE stays unchanged.
        if (orientation != Orientation.Vertical && maxWidth != Integer.MAX_VALUE) {
            minWidth = maxWidth;
        }
        if (orientation != Orientation.Horizontal && maxHeight != Integer.MAX_VALUE) {
            minHeight = maxHeight;
        }
        Placeable placeable = measurable.measure(ConstraintPacker.pack(minWidth, maxWidth, minHeight, maxHeight));
        return scope.layout(placeable.width, placeable.height, EmptyPlacement.INSTANCE, new PlacementBlock(placeable, (byte) 3));
    }
}
