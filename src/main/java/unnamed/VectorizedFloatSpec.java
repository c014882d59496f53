/*
 * Applies one scalar FloatAnimationSpec to each component of a vector independently, all at the
 * same play time, so a two-value vector runs as two separate float animations.
 */
package unnamed;

/** Runs one float animation on each value of a vector. */
public final class VectorizedFloatSpec implements VectorizedSpec {
    public final FloatAnimationSpec spec;

    public VectorizedFloatSpec(FloatAnimationSpec spec) {
        this.spec = spec;
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // The result is sized from initialValue, so targetValue and initialVelocity need at least
        // as many values or indexing throws.
        AnimationVector result = new AnimationVector(initialValue.size());
        for (int i = 0; i < result.values.length; i++) {
            // Component i reads only index i of the three inputs; components never influence each
            // other.
            result.values[i] = spec.valueAt(playTimeNanos, initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return result;
    }

    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        AnimationVector result = new AnimationVector(initialValue.size());
        for (int i = 0; i < result.values.length; i++) {
            // Same per-component loop as for the value, using the spec's velocity instead.
            result.values[i] = spec.velocityAt(playTimeNanos, initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return result;
    }
}
