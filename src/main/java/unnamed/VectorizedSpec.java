/*
 * The shown implementations, VectorizedFloatSpec and VectorizedSpringSpec, each return a new
 * vector sized like initialValue and leave the inputs unchanged.
 */
package unnamed;

/**
 * An animation over vectors of values. getValueFromNanos gives the value and getVelocityFromNanos the velocity
 * after playTimeNanos, from the initial value towards the target.
 */
public interface VectorizedSpec {
    AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);
}
