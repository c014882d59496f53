package unnamed;

/**
 * Both limiters are created once, when the class is first initialized.
 */
public abstract class LimiterHolder {
    public static final t80 primaryLimiter = new t80(g3.k);
    public static final t80 secondaryLimiter = new t80(h3.k);
}
