/*
 * Builds a column measure policy; the composer and the changed flags are not used.
 */
package unnamed;

public abstract class ColumnLayouts {
    public static ColumnMeasure columnOf(VerticalArrangement arrangement, ColumnAlignment alignment, Composer composer, int changed) {
        return new ColumnMeasure(arrangement, alignment);
    }
}
