package unnamed;

/**
 * An animation over vectors of values. resolveLeft gives the value and resolveRight the velocity
 * after playTimeNanos, from the initial value towards the target.
 */
public interface VectorizedSpec {
    ColorValue resolveLeft(long playTimeNanos, ColorValue initialValue, ColorValue targetValue, ColorValue initialVelocity);

    ColorValue resolveRight(long playTimeNanos, ColorValue initialValue, ColorValue targetValue, ColorValue initialVelocity);
}
