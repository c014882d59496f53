package unnamed;

/**
 * A layout modifier node: it measures its one child (Compose's LayoutModifierNode). Its
 * coordinator is a BorderedLayoutNode.
 */
public interface IntrinsicModifier {
    MeasureResult measure(DensityScope scope, MeasureScope measurable, long constraints);

    default int minIntrinsicWidth(IntrinsicMeasurable scope, MeasureScope measurable, int height) {
        return measurable.minIntrinsicWidth(height);
    }

    default int maxIntrinsicWidth(IntrinsicMeasurable scope, MeasureScope measurable, int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    default int minIntrinsicHeight(IntrinsicMeasurable scope, MeasureScope measurable, int width) {
        return measurable.minIntrinsicHeight(width);
    }

    default int maxIntrinsicHeight(IntrinsicMeasurable scope, MeasureScope measurable, int width) {
        return measurable.maxIntrinsicHeight(width);
    }
}
