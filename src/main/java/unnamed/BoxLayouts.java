/*
 * Builds a BoxMeasure from an alignment and the min-constraint flag.
 */
package unnamed;

public abstract class BoxLayouts {
    public static BoxMeasure boxOf(BiasAlignment alignment, boolean propagateMinConstraints) {
        return new BoxMeasure(alignment, propagateMinConstraints);
    }
}
