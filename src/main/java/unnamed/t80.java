package unnamed;

/** A limiter built around the policy it applies (LimiterHolder). */
public final class t80 {
    public final Object policy;

    public t80(Object policy) {
        this.policy = policy;
    }
}
