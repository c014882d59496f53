/*
 * Declares measure for nodes that wrap a single child. The four intrinsic queries default to the
 * child's own answers and ignore scope, so a node changes intrinsic sizes only by overriding them;
 * IntrinsicSizeMaxNode keeps these defaults.
 */
package unnamed;

/**
 * A layout modifier node: it measures its one child (Compose's LayoutModifierNode). Its
 * coordinator is a BorderedLayoutNode.
 */
public interface LayoutModifierNode {
    MeasureResult measure(DensityScope scope, Measurable measurable, long constraints);

    default int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        return measurable.minIntrinsicWidth(height);
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        return measurable.maxIntrinsicWidth(height);
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        return measurable.minIntrinsicHeight(width);
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        return measurable.maxIntrinsicHeight(width);
    }
}
