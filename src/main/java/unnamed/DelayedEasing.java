/*
 * A float animation that waits for delayNanos and then moves from the start value to the end value
 * over durationNanos along an easing curve. valueAt interpolates, velocityAt differentiates
 * valueAt numerically, and timeAt reports the delay plus the duration whatever the values are.
 */
package unnamed;

public final class DelayedEasing implements FloatAnimationSpec {
    public final int durationMillis;
    public final EasingCurve easing;
    public final long durationNanos;
    public final long delayNanos;

    public DelayedEasing(final int duration, final int delay, final EasingCurve easing) {
        super();
        // durationMillis holds the duration argument, in milliseconds.
        this.durationMillis = duration;
        this.easing = easing;
        // Widened to long before multiplying by 1000000, so durations beyond about 2147 ms do not
        // overflow int arithmetic.
        this.durationNanos = (long)this.durationMillis * 1000000L;
        this.delayNanos = (long)delay * 1000000L;
    }

    @Override
    public float velocityAt(final long playTimeNanos, final float startValue, final float endValue, final float startVelocity) {
        long time = playTimeNanos - this.delayNanos;
        long clockTimeNanos = time < 0L ? 0L : time;
        // Play time minus the delay is clamped to 0..durationNanos. Before the delay ends the
        // result is startVelocity, and after the end the velocity comes from the last millisecond.
        if (clockTimeNanos > this.durationNanos) {
            clockTimeNanos = this.durationNanos;
        }

        if (clockTimeNanos == 0L) {
            return startVelocity;
        } else {
            // valueAt removes the delay itself, so it is given the play time with the delay put back.
            float previous = this.valueAt(clockTimeNanos + this.delayNanos - 1000000L, startValue, endValue, startVelocity);
            float current = this.valueAt(clockTimeNanos + this.delayNanos, startValue, endValue, startVelocity);
            // The difference over one millisecond, times 1000, gives change per second. With
            // linear easing, 100 ms, 0 to 100, at 50 ms: (50 - 49) * 1000 = 1000.
            return (current - previous) * 1000.0F;
        }
    }

    @Override
    public float valueAt(long playTimeNanos, float startValue, float endValue, float v0) {
        long time = playTimeNanos - this.delayNanos;
        long clockTimeNanos = time < 0L ? 0L : time;
        if (clockTimeNanos > this.durationNanos) {
            clockTimeNanos = this.durationNanos;
        }

        // A zero duration uses t = 1 at once, which avoids dividing 0 by 0.
        float t = this.durationMillis == 0 ? 1.0F : (float) clockTimeNanos / (float) this.durationNanos;
        float a = this.easing.ease(t);
        return a * endValue + (1.0F - a) * startValue;
    }

    @Override
    public long timeAt(float startValue, float endValue, float startVelocity) {
        return this.delayNanos + this.durationNanos;
    }
}
