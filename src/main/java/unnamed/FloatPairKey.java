/*
 * Pairs a `Float` key with a mutable value. Two pairs are equal when both keys are equal and both
 * values match, with the values compared null-safely.
 */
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
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof FloatPairKey) {
            FloatPairKey pair = (FloatPairKey) other;
            // When the keys differ, the method returns false at once; when they match, the values
            // decide.
            if (pair.key.equals(this.key)) {
                if (Intrinsics.areEqual(pair.value, this.value)) {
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
        // The key's hash is scaled by 31 and mixed through `HashCombiner`, then the value's hash
        // is added.
        return HashCombiner.combineInt(0, key.hashCode() * 31, 31) + this.value.hashCode();
    }
}
