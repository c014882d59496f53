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

    public LMOtsPublicKey(int index, LMOtsParameters parameters, byte[] identifier, byte[] key) {
        this.parameters = parameters;
        this.identifier = identifier;
        this.index = index;
        this.key = key;
    }

    @Override
    public final byte[] getEncoded() {
        // Field order is fixed: parameter type, identifier, index, key. Reordering changes the
        // encoding.
        DerEncoder encoder = new DerEncoder();
        encoder.writeInt32(this.parameters.getType());
        encoder.writeBytes(this.identifier);
        encoder.writeInt32(this.index);
        encoder.writeBytes(this.key);
        return encoder.buffer.toByteArray();
    }

    @Override
    public final int hashCode() {
        int hash = this.index * 31;
        LMOtsParameters parameters = this.parameters;
        // A null parameter set hashes as 0.
        hash = ((parameters == null ? 0 : parameters.hashCode()) + hash) * 31;
        return (Arrays.hashCode(this.identifier) + hash) * 31 + Arrays.hashCode(this.key);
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
