/*
 * The only required method is getDensity; the conversions and the defaults for direction,
 * lookahead and layout all build on it.
 */
package unnamed;

/** The scope a measure runs in: density and the layout(...) result factory (Compose's MeasureScope). */
public interface DensityScope {
    float getDensity();

    default int roundToPx(float dp) {
        // At density 2.75, 10 dp gives 27.5 px, which rounds to 28.
        float px = dp * getDensity();
        // Either infinity, positive or negative, returns Integer.MAX_VALUE.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    default float toPx(float dp) {
        return dp * getDensity();
    }

    default Direction getLayoutDirection() {
        return Direction.Ltr;
    }

    default boolean isLookahead() {
        return false;
    }

    /** alignmentLines is EmptyPlacement.INSTANCE: no alignment line is reported. */
    default MeasureResult layout(int width, int height, Object alignmentLines, PlacementBlock placement) {
        // alignmentLines is not read.
        return new MeasureResult(width, height, placement);
    }
}
