package unnamed;

public abstract class ColumnLayouts {
    public static ColumnMeasure columnOf(VerticalArrangement arrangement, ColumnAlignment alignment, ScopeRef composer, int changed) {
        return new ColumnMeasure(arrangement, alignment);
    }
}
