/*
 * The numbers a retry loop reads: each implementation supplies the values, and none are computed
 * here.
 */
package unnamed;

/** Delays between retries: from the initial delay, growing by the factor within min and max. */
public interface BackoffPolicy {
    long getMinDelayMs();

    long getMaxDelayMs();

    float getBackoffFactor();

    long getInitialDelayMs();
}
