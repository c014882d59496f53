/*
 * Holds a policy object as given and does nothing else with it.
 */
package unnamed;

/** A limiter built around the policy it applies (LimiterHolder). */
public final class Limiter {
    public final Object policy;

    public Limiter(Object policy) {
        this.policy = policy;
    }
}
