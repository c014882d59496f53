/*
 * Holds a boxed time, x and y; TouchTracker stores these in its samples buffer and prunes them by
 * time.
 */
package unnamed;

/** A scroll position at an uptime, for the fling's velocity. */
public final class TimedSample {
    public final Long time;
    public final Float x;
    public final Float y;

    public TimedSample(long time, float x, float y) {
        this.time = time;
        this.x = x;
        this.y = y;
    }
}
