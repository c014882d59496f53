package unnamed;

import java.util.Arrays;

/**
 * Keyframes as vectors (Compose's VectorizedKeyframesSpec): times holds the sorted keyframe
 * times in milliseconds, from 0 to duration; between two keyframes the value follows the easing
 * of the earlier one. The initial and target values stand at 0 and duration unless a keyframe does.
 */
public final class IndexSnapshot implements VectorizedSpec {
    public final GrowableIntArray times;
    public final IntKeyedMap keyframes;
    public final int duration;
    public final EasingCurve defaultEasing;

    public IndexSnapshot(GrowableIntArray times, IntKeyedMap keyframes, int duration, EasingCurve defaultEasing) {
        this.times = times;
        this.keyframes = keyframes;
        this.duration = duration;
        this.defaultEasing = defaultEasing;
    }

    private ColorValue valueAt(int time, ColorValue initialValue, ColorValue targetValue) {
        VectorKeyframe keyframe = (VectorKeyframe) keyframes.get(time);
        if (keyframe != null) {
            return keyframe.vector;
        }
        return time == 0 ? initialValue : targetValue;
    }

    @Override
    public ColorValue resolveLeft(long playTimeNanos, ColorValue initialValue, ColorValue targetValue, ColorValue initialVelocity) {
        int time = (int) Math.max(0, Math.min(duration, playTimeNanos / 1000000L));
        int index = Arrays.binarySearch(times.values, 0, times.size, time);
        if (index >= 0) {
            return valueAt(time, initialValue, targetValue);
        }
        int start = times.values[-index - 2];
        int end = times.values[-index - 1];
        VectorKeyframe keyframe = (VectorKeyframe) keyframes.get(start);
        EasingCurve easing = keyframe != null && keyframe.easing != null ? keyframe.easing : defaultEasing;
        float fraction = easing.ease((time - start) / (float) (end - start));
        ColorValue from = valueAt(start, initialValue, targetValue);
        ColorValue to = valueAt(end, initialValue, targetValue);
        ColorValue result = new ColorValue(initialValue.size());
        for (int i = 0; i < result.values.length; i++) {
            result.values[i] = from.values[i] + (to.values[i] - from.values[i]) * fraction;
        }
        return result;
    }

    @Override
    public ColorValue resolveRight(long playTimeNanos, ColorValue initialValue, ColorValue targetValue, ColorValue initialVelocity) {
        if (playTimeNanos <= 0) {
            return initialVelocity;
        }
        ColorValue before = resolveLeft(playTimeNanos - 1000000L, initialValue, targetValue, initialVelocity);
        ColorValue now = resolveLeft(playTimeNanos, initialValue, targetValue, initialVelocity);
        ColorValue result = new ColorValue(now.size());
        for (int i = 0; i < result.values.length; i++) {
            result.values[i] = (now.values[i] - before.values[i]) * 1000.0f;
        }
        return result;
    }
}
