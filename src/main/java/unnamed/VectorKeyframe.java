package unnamed;

/** A keyframe converted to its vector. */
public final class VectorKeyframe {
    public final ColorValue vector;
    public final EasingCurve easing;

    public VectorKeyframe(ColorValue vector, EasingCurve easing) {
        this.vector = vector;
        this.easing = easing;
    }
}
