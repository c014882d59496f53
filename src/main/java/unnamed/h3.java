package unnamed;

/** The secondary limiter's policy. */
public final class h3 {
    public static final h3 k = new h3();
}
