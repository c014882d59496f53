/*
 * Immutable record of an approved device. identityKey holds the caller's array itself, so later
 * changes to that array show through.
 */
package unnamed;

/** A Mac the user approved, remembered under its identity key. */
public final class TrustedDevice {
    public final String deviceId;
    public final String name;
    public final byte[] identityKey;
    public final long pairedAt;

    public TrustedDevice(String deviceId, String name, byte[] identityKey, long pairedAt) {
        this.deviceId = deviceId;
        this.name = name;
        this.identityKey = identityKey;
        this.pairedAt = pairedAt;
    }
}
