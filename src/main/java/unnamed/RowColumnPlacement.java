/*
 * Placement block for a row or column: place walks the children in order, passing each one's
 * precomputed main-axis position and the layout's cross size to the policy.
 */
package unnamed;

/** Places the children of a row or a column at their main-axis positions. */
public final class RowColumnPlacement extends PlacementBlock {
    public final Placeable[] placeables;
    public final RowColumnMeasurePolicy policy;
    public final int crossAxisLayoutSize;
    public final int[] positions;

    public RowColumnPlacement(Placeable[] placeables, RowColumnMeasurePolicy policy, int crossAxisLayoutSize, int[] positions) {
        super(placeables, (byte) 0);
        this.placeables = placeables;
        this.policy = policy;
        this.crossAxisLayoutSize = crossAxisLayoutSize;
        this.positions = positions;
    }

    @Override
    public void place() {
        // positions pairs with placeables by index, so it must be at least as long.
        for (int i = 0; i < placeables.length; i++) {
            policy.placeChild(placeables[i], positions[i], crossAxisLayoutSize);
        }
    }
}
