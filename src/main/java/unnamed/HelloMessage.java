/*
 * Holds the fields of a peer's decoded hello: protocol version, role, the device's descriptive
 * strings and its two public keys as raw bytes. Equality and hashing depend only on the device ID
 * and the contents of the keys, and toString prints the keys as byte lists.
 */
package unnamed;

import java.util.Arrays;

public final class HelloMessage {
    public final int protocolVersion;
    public final PairingRole role;
    public final String deviceID;
    public final String name;
    public final String model;
    public final String osVersion;
    /**
     * Both key arrays are stored as given, without copying.
     */
    public final byte[] ephemeralKey;
    public final byte[] identityKey;

    public HelloMessage(int protocolVersion, PairingRole role, String deviceID, String name, String model, String osVersion, byte[] ephemeralKey, byte[] identityKey) {
        this.protocolVersion = protocolVersion;
        this.role = role;
        this.deviceID = deviceID;
        this.name = name;
        this.model = model;
        this.osVersion = osVersion;
        this.ephemeralKey = ephemeralKey;
        this.identityKey = identityKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HelloMessage) {
            HelloMessage other = (HelloMessage) obj;
            // Name, model, OS version, role and protocol version are ignored here; the keys are
            // compared by content, not by array identity.
            if (other.deviceID.equals(this.deviceID) && Arrays.equals(other.identityKey, this.identityKey) && Arrays.equals(other.ephemeralKey, this.ephemeralKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing the device ID alone stays consistent with equals, because equal messages always
        // share it.
        return this.deviceID.hashCode();
    }

    @Override
    public final String toString() {
        String ephemeral = Arrays.toString(this.ephemeralKey);
        String identity = Arrays.toString(this.identityKey);
        return "HelloMessage(protocolVersion=" + this.protocolVersion + ", role=" + this.role + ", deviceID=" + this.deviceID + ", name=" + this.name + ", model=" + this.model + ", osVersion=" + this.osVersion + ", ephemeralKey=" + ephemeral + ", identityKey=" + identity + ")";
    }
}
