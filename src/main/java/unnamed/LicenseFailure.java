/*
 * Wraps a LicenseError so callers can catch it as an exception and still read the reason.
 */
package unnamed;

/** Thrown by the licence server's client; reason is one of LicenseError's instances. */
public final class LicenseFailure extends Exception {
    public final LicenseError reason;

    public LicenseFailure(LicenseError reason) {
        // reason must not be null, because its message is read in the constructor.
        super(reason.getMessage());
        this.reason = reason;
    }
}
