/*
 * Builds a fresh RowMeasurePolicy from arrangement and alignment each time it is called, with
 * nothing remembered.
 */
package unnamed;

public abstract class RowLayouts {
    public static RowMeasurePolicy rowOf(HorizontalArrangement arrangement, VerticalAlignment alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement, alignment);
    }
}
