/*
 * Two shared Limiter instances, one for each policy, created when the class is first used.
 */
package unnamed;

public abstract class LimiterHolder {
    public static final Limiter primaryLimiter = new Limiter(PrimaryLimitPolicy.INSTANCE);
    public static final Limiter secondaryLimiter = new Limiter(SecondaryLimitPolicy.INSTANCE);
}
