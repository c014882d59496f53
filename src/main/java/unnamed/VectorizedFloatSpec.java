package unnamed;

/** Runs one float animation on each value of a vector. */
public final class VectorizedFloatSpec implements VectorizedSpec {
    public final FloatAnimationSpec spec;

    public VectorizedFloatSpec(FloatAnimationSpec spec) {
        this.spec = spec;
    }

    @Override
    public ColorValue resolveLeft(long playTimeNanos, ColorValue initialValue, ColorValue targetValue, ColorValue initialVelocity) {
        ColorValue result = new ColorValue(initialValue.size());
        for (int i = 0; i < result.values.length; i++) {
            result.values[i] = spec.valueAt(playTimeNanos, initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return result;
    }

    @Override
    public ColorValue resolveRight(long playTimeNanos, ColorValue initialValue, ColorValue targetValue, ColorValue initialVelocity) {
        ColorValue result = new ColorValue(initialValue.size());
        for (int i = 0; i < result.values.length; i++) {
            result.values[i] = spec.velocityAt(playTimeNanos, initialValue.values[i], targetValue.values[i], initialVelocity.values[i]);
        }
        return result;
    }
}
