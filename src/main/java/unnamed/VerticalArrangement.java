/*
 * Declares what a column arrangement supplies: a dp spacing, and an arrange step that receives the
 * total size, the children's sizes and an output array.
 */
package unnamed;

/** How a column spreads its children along its height. */
public interface VerticalArrangement {
    /** The space between children, in dp. */
    float getSpacing();

    void arrange(DensityScope scope, int totalSize, int[] sizes, int[] outPositions);
}
