/*
 * Has no fields; the INSTANCE constant provides one shared object.
 */
package unnamed;

/** The primary limiter's policy. */
public final class PrimaryLimitPolicy {
    public static final PrimaryLimitPolicy INSTANCE = new PrimaryLimitPolicy();
}
