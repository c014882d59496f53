/*
 * Immutable name and code pair, set into pairingState by PairingNotifier and read by
 * PairingContent.
 */
package unnamed;

/** A new Mac waiting for approval, with the code both screens show. */
public final class PairingRequest {
    public final String name;
    public final String code;

    public PairingRequest(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
