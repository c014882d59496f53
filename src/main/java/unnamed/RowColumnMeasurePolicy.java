/*
 * Interface that keeps RowColumnLayout axis-neutral: implementations map main and cross axes onto
 * width and height, build child constraints, and arrange, place and report the children.
 */
package unnamed;

/** What differs between a row and a column for the shared measure (RowColumnLayout). */
public interface RowColumnMeasurePolicy {
    /** Fills outPositions with the main-axis position of each child. */
    void arrange(int totalSize, int[] sizes, int[] outPositions, DensityScope scope);

    /** Child constraints from main-axis bounds and the cross-axis maximum. */
    long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing);

    /**
     * The placeable's extent along the main axis, summed into the line's used space.
     */
    int mainAxisSize(Placeable placeable);

    /**
     * The placeable's extent across the line; the largest one sets the line's cross size.
     */
    int crossAxisSize(Placeable placeable);

    /** The layout result, mainSize by crossSize, that places the children at positions. */
    MeasureResult placeHelper(Placeable[] placeables, DensityScope scope, int[] positions, int mainSize, int crossSize,
                              int[] crossAxisPositions, int lineIndex, int startIndex, int endIndex);

    /** Places one child at its main-axis position, aligned across crossSize. */
    void placeChild(Placeable placeable, int mainPosition, int crossSize);
}
