/*
 * Stateless class with one shared INSTANCE.
 */
package unnamed;

/** The secondary limiter's policy. */
public final class SecondaryLimitPolicy {
    public static final SecondaryLimitPolicy INSTANCE = new SecondaryLimitPolicy();
}
