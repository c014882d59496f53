/*
 * Measures a column by handing the incoming constraints and the arrangement's spacing to
 * RowColumnLayout. The other overrides supply the column's axis mapping: height is the main axis
 * and width the cross axis. arrange defers main-axis positions to the vertical arrangement.
 * placeChild puts each child at its arranged y and at an x from the horizontal alignment.
 * Intrinsic heights add up the children plus the gaps between them.
 */
package unnamed;

import java.util.List;

/** Lays the children out top to bottom (Compose's Column). */
public final class ColumnMeasure implements MeasurePolicy, RowColumnMeasurePolicy {
    public final VerticalArrangement verticalArrangement;
    public final ColumnAlignment horizontalAlignment;

    public ColumnMeasure(VerticalArrangement verticalArrangement, ColumnAlignment horizontalAlignment) {
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
    }

    @Override
    public MeasureResult measure(DensityScope scope, List measurables, long constraints) {
        // Height fills the main-axis slots and width the cross-axis slots; one Placeable slot is
        // reserved per child, and the range 0 to size covers every child.
        return RowColumnLayout.measure(this, ConstraintUnpacker.minHeight(constraints), ConstraintUnpacker.maxHeight(constraints),
                ConstraintUnpacker.minWidth(constraints), ConstraintUnpacker.maxWidth(constraints),
                scope.roundToPx(verticalArrangement.getSpacing()), scope, measurables, new Placeable[measurables.size()], 0,
                measurables.size(), null, 0);
    }

    @Override
    public void arrange(int totalSize, int[] sizes, int[] outPositions, DensityScope scope) {
        verticalArrangement.arrange(scope, totalSize, sizes, outPositions);
    }

    @Override
    public long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
        // Children get no minimum width, so they may be narrower than the column and are then
        // aligned; crossAxisMax 300 with main range 0..800 packs (0, 300, 0, 800).
        return ConstraintPacker.pack(0, crossAxisMax, mainAxisMin, mainAxisMax);
    }

    @Override
    public int mainAxisSize(Placeable placeable) {
        return placeable.height;
    }

    @Override
    public int crossAxisSize(Placeable placeable) {
        return placeable.width;
    }

    @Override
    public MeasureResult placeHelper(Placeable[] placeables, DensityScope scope, int[] positions, int mainSize, int crossSize,
                                     int[] crossAxisPositions, int lineIndex, int startIndex, int endIndex) {
        // The result is crossSize wide and mainSize tall, which swaps main/cross back into
        // width/height.
        return scope.layout(crossSize, mainSize, EmptyPlacement.INSTANCE, new RowColumnPlacement(placeables, this, crossSize, positions));
    }

    @Override
    public void placeChild(Placeable placeable, int mainPosition, int crossSize) {
        // Direction is passed as Ltr, so bias -1 always gives x = 0.
        placeable.place(horizontalAlignment.align(placeable.width, crossSize, Direction.Ltr), mainPosition);
    }

    @Override
    public int minIntrinsicHeight(DensityScope scope, List measurables, int width) {
        // Example: children with minimum heights 10, 20 and 30 and an 8 px spacing give 60 + 2 * 8
        // = 76.
        int total = spacingTotal(scope, measurables);
        for (Object child : measurables) {
            total += ((Measurable) child).minIntrinsicHeight(width);
        }
        return total;
    }

    @Override
    public int maxIntrinsicHeight(DensityScope scope, List measurables, int width) {
        int total = spacingTotal(scope, measurables);
        for (Object child : measurables) {
            total += ((Measurable) child).maxIntrinsicHeight(width);
        }
        return total;
    }

    private int spacingTotal(DensityScope scope, List measurables) {
        // n children leave n - 1 gaps; the empty check keeps an empty list from counting -1 gaps.
        return measurables.isEmpty() ? 0 : (measurables.size() - 1) * scope.roundToPx(verticalArrangement.getSpacing());
    }

    @Override
    public boolean equals(Object other) {
        // A policy rebuilt with equal arrangement and alignment compares equal to the previous
        // one, and hashCode agrees with this.
        return other instanceof ColumnMeasure && verticalArrangement.equals(((ColumnMeasure) other).verticalArrangement)
                && horizontalAlignment.equals(((ColumnMeasure) other).horizontalAlignment);
    }

    @Override
    public int hashCode() {
        return verticalArrangement.hashCode() * 31 + horizontalAlignment.hashCode();
    }
}
