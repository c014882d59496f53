package unnamed;

import java.util.Arrays;

public final class HelloMessage {
    public final int protocolVersion;
    public final PairingRole role;
    public final String deviceID;
    public final String name;
    public final String model;
    public final String osVersion;
    public final byte[] ephemeralKey;
    public final byte[] identityKey;

    public HelloMessage(int i, PairingRole pairingRole, String str, String str2, String str3, String str4, byte[] bArr, byte[] bArr2) {
        this.protocolVersion = i;
        this.role = pairingRole;
        this.deviceID = str;
        this.name = str2;
        this.model = str3;
        this.osVersion = str4;
        this.ephemeralKey = bArr;
        this.identityKey = bArr2;
    }

    /**
     * Equality looks only at deviceID and both keys; role, version, name, model and osVersion are
     * ignored. Both equals and hashCode need a non-null deviceID, or they throw
     * NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HelloMessage) {
            HelloMessage helloMessage = (HelloMessage) obj;
            if (helloMessage.deviceID.equals(this.deviceID) && Arrays.equals(helloMessage.identityKey, this.identityKey) && Arrays.equals(helloMessage.ephemeralKey, this.ephemeralKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashing deviceID alone stays consistent with equals, since equal messages share a deviceID.
     */
    @Override
    public final int hashCode() {
        return this.deviceID.hashCode();
    }

    @Override
    public final String toString() {
        // Keys print as signed decimal byte lists, e.g. [12, -3, ...].
        String arrays = Arrays.toString(this.ephemeralKey);
        String arrays2 = Arrays.toString(this.identityKey);
        return "HelloMessage(protocolVersion=" + this.protocolVersion + ", role=" + this.role + ", deviceID=" + this.deviceID + ", name=" + this.name + ", model=" + this.model + ", osVersion=" + this.osVersion + ", ephemeralKey=" + arrays + ", identityKey=" + arrays2 + ")";
    }
}
