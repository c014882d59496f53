package unnamed;

public abstract class BoxLayouts {
    public static BoxMeasure boxOf(HorizontalAlignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasure(alignment, propagateMinConstraints);
    }
}
