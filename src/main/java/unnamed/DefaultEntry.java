package unnamed;

/** The default curve entry of CurveConstants. */
public final class DefaultEntry {
}
