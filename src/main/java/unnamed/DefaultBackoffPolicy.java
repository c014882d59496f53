/*
 * Supplies fixed backoff values: no initial delay, a delay range of 300 to 400 milliseconds, and a
 * backoff factor of 16.
 */
package unnamed;

public final class DefaultBackoffPolicy implements BackoffPolicy {

    @Override
    public long getMinDelayMs() {
        return 300L;
    }

    @Override
    public long getMaxDelayMs() {
        return 400L;
    }

    @Override
    public float getBackoffFactor() {
        return 16.0f;
    }

    @Override
    public long getInitialDelayMs() {
        return 0L;
    }
}
