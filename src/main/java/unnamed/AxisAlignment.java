/*
 * Holds an alignment as a plain Object, so a reader must cast it to the alignment type its row or
 * column layout expects.
 */
package unnamed;

/** A child's own cross-axis alignment in a row (a VerticalAlignment) or a column (a ColumnAlignment). */
public final class AxisAlignment {
    public final Object alignment;

    public AxisAlignment(Object alignment) {
        this.alignment = alignment;
    }
}
