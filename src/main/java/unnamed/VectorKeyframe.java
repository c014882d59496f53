/*
 * Pairs one keyframe's value, already converted to an AnimationVector, with its easing curve.
 */
package unnamed;

/** A keyframe converted to its vector. */
public final class VectorKeyframe {
    public final AnimationVector vector;
    public final EasingCurve easing;

    public VectorKeyframe(AnimationVector vector, EasingCurve easing) {
        this.vector = vector;
        this.easing = easing;
    }
}
