/*
 * Contract between a layout node and its children: measure is required, and the intrinsic sizes
 * have defaults.
 */
package unnamed;

import java.util.List;

/** Measures and places a layout node's children (Compose's MeasurePolicy). */
public interface MeasurePolicy {
    MeasureResult measure(DensityScope scope, List measurables, long constraints);

    /**
     * Each default intrinsic is the largest of the children's, which fits children drawn over one
     * another. With no children it is 0. Example: min widths of 10, 40 and 25 give 40.
     */
    default int minIntrinsicWidth(DensityScope scope, List measurables, int height) {
        int result = 0;
        for (Object child : measurables) {
            result = Math.max(result, ((Measurable) child).minIntrinsicWidth(height));
        }
        return result;
    }

    default int maxIntrinsicWidth(DensityScope scope, List measurables, int height) {
        int result = 0;
        for (Object child : measurables) {
            result = Math.max(result, ((Measurable) child).maxIntrinsicWidth(height));
        }
        return result;
    }

    default int minIntrinsicHeight(DensityScope scope, List measurables, int width) {
        int result = 0;
        for (Object child : measurables) {
            result = Math.max(result, ((Measurable) child).minIntrinsicHeight(width));
        }
        return result;
    }

    default int maxIntrinsicHeight(DensityScope scope, List measurables, int width) {
        int result = 0;
        for (Object child : measurables) {
            result = Math.max(result, ((Measurable) child).maxIntrinsicHeight(width));
        }
        return result;
    }
}
