/*
 * Implements the Bouncy Castle FiniteField interface for a prime field. Equality and hashing
 * depend only on the characteristic, so two fields with the same p act as the same map key.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.field.FiniteField;

/** The prime field GF(p): characteristic p, dimension 1. */
public final class PrimeField implements FiniteField {
    public final BigInteger characteristic;

    public PrimeField(BigInteger characteristic) {
        this.characteristic = characteristic;
    }

    @Override
    public BigInteger getCharacteristic() {
        return characteristic;
    }

    @Override
    public int getDimension() {
        // A prime field is its own base field, so its extension degree is one.
        return 1;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof PrimeField && characteristic.equals(((PrimeField) other).characteristic);
    }

    @Override
    public int hashCode() {
        return characteristic.hashCode();
    }
}
