/*
 * Arrangements compute positions from the start edge, and the default overload mirrors them for
 * right-to-left rows.
 */
package unnamed;

/** How a row spreads its children along its width. */
public interface HorizontalArrangement {
    /** The space between children, in dp. */
    float getSpacing();

    /** Positions from the start edge, as a column would place them. */
    void arrange(DensityScope scope, int totalSize, int[] sizes, int[] outPositions);

    /** Positions from the left: right to left, the start-edge positions are mirrored. */
    default void arrange(DensityScope scope, int totalSize, int[] sizes, Direction direction, int[] outPositions) {
        arrange(scope, totalSize, sizes, outPositions);
        // Mirroring maps each child to totalSize minus its end: with totalSize 100 and sizes [30,
        // 20], positions [0, 30] become [70, 50].
        if (direction == Direction.Rtl) {
            for (int i = 0; i < sizes.length; i++) {
                outPositions[i] = totalSize - outPositions[i] - sizes[i];
            }
        }
    }
}
