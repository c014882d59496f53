package unnamed;

/**
 * An animation over vectors of values. resolveLeft gives the value and resolveRight the velocity
 * after playTimeNanos, from the initial value towards the target.
 */
public interface VectorizedSpec {
    AnimationVector resolveLeft(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);

    AnimationVector resolveRight(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity);
}
