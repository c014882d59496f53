package unnamed;

/** How a row spreads its children along its width. */
public interface HorizontalArrangement {
    /** The space between children, in dp. */
    float getSpacing();

    void arrange(DensityScope scope, int totalSize, int[] sizes, Direction direction, int[] outPositions);
}
