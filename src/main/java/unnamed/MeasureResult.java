/*
 * Holds the size a measure chose and the block that places the children.
 */
package unnamed;

/** The size a measure chose and the block that places the children. */
public class MeasureResult {
    public final int width;
    public final int height;
    public final PlacementBlock placement;

    public MeasureResult(int width, int height, PlacementBlock placement) {
        this.width = width;
        this.height = height;
        this.placement = placement;
    }

    /**
     * When there is no placement block, nothing is placed.
     */
    public void placeChildren() {
        if (placement != null) {
            placement.place();
        }
    }
}
