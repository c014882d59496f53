package unnamed;

/** The primary limiter's policy. */
public final class g3 {
    public static final g3 k = new g3();
}
