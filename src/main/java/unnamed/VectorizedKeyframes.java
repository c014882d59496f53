/*
 * Holds the keyframe data as given; no lookup or interpolation happens here.
 */
package unnamed;

/**
 * Keyframes as vectors (Compose's VectorizedKeyframesSpec): times holds the sorted keyframe times
 * in milliseconds, from 0 to duration, and keyframes the VectorKeyframe at each; defaultEasing
 * runs between keyframes that name none.
 */
public final class VectorizedKeyframes {
    public final GrowableIntArray times;
    public final IntKeyedMap keyframes;
    /**
     * In milliseconds, the last entry expected in times.
     */
    public final int duration;
    public final EasingCurve defaultEasing;

    public VectorizedKeyframes(GrowableIntArray times, IntKeyedMap keyframes, int duration, EasingCurve defaultEasing) {
        this.times = times;
        this.keyframes = keyframes;
        this.duration = duration;
        this.defaultEasing = defaultEasing;
    }
}
