package unnamed;

import java.util.Arrays;
import java.util.Objects;

import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.util.Encodable;

public final class LMOtsPublicKey
implements Encodable {
    /**
     * This LM-OTS key is identified by its parameter set, identifier and index; key is its value.
     */
    public final LMOtsParameters parameters;
    public final byte[] identifier;
    public final int index;
    public final byte[] key;

    public LMOtsPublicKey(int n, LMOtsParameters lMOtsParameters, byte[] byArray, byte[] key) {
        this.parameters = lMOtsParameters;
        this.identifier = byArray;
        this.index = n;
        this.key = key;
    }

    @Override

    public final byte[] getEncoded() {
        // Field order is fixed: parameter type, identifier, index, key. Reordering changes the
        // encoding.
        DerEncoder derEncoder = new DerEncoder();
        int n = this.parameters.getType();
        derEncoder.writeInt32(n);
        byte[] byArray = this.identifier;
        derEncoder.writeBytes(byArray);
        n = this.index;
        derEncoder.writeInt32(n);
        derEncoder.writeBytes(this.key);
        return derEncoder.buffer.toByteArray();
    }

    @Override

    public final int hashCode() {
        int n = this.index * 31;
        LMOtsParameters lMOtsParameters = this.parameters;
        // A null parameter set hashes as 0.
        n = ((lMOtsParameters == null ? 0 : lMOtsParameters.hashCode()) + n) * 31;
        return (Arrays.hashCode(this.identifier) + n) * 31 + Arrays.hashCode(this.key);
    }

    @Override

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null) return false;
        // Matching is by exact class, so only another LMOtsPublicKey can be equal.
        if (LMOtsPublicKey.class != object.getClass()) return false;
        LMOtsPublicKey other = (LMOtsPublicKey)object;
        if (this.index != other.index) return false;
        // Parameters are compared through Objects.equals, which also accepts two nulls.
        if (!Objects.equals(this.parameters, other.parameters)) return false;
        if (!Arrays.equals(this.identifier, other.identifier)) return false;
        if (!Arrays.equals(this.key, other.key)) return false;
        return true;
    }
}
