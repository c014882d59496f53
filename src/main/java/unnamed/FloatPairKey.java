package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FloatPairKey {
    public final Float key;
    public Object value;

    public FloatPairKey(Float key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof FloatPairKey) {
            FloatPairKey other = (FloatPairKey) obj;
            // Throws NullPointerException if the other key is null.
            if (other.key.equals(this.key)) {
                if (Intrinsics.areEqual(other.value, this.value)) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // value is dereferenced here, so a null value throws even though equals accepts null
        // values.
        return HashCombiner.combineInt(0, key.hashCode() * 31, 31) + this.value.hashCode();
    }
}
