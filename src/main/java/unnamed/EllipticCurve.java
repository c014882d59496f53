/*
 * Base for a curve over a prime field in the BouncyCastle ECCurve API, with the curve y² = x³ + ax
 * + b that point decompression solves. The constructor checks the characteristic and reuses shared
 * field objects for 2 and 3. getOrder reports that characteristic, and randomFieldElementMult
 * draws its factors below it.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

public abstract class EllipticCurve extends ECCurve {
    public EllipticCurve(BigInteger characteristic) {
        super(primeField(characteristic));
    }

    private static PrimeField primeField(BigInteger characteristic) {
        int bitLength = characteristic.bitLength();
        // Rejects zero, negatives and 1 (bit length below 2) with an IllegalArgumentException.
        if (characteristic.signum() <= 0 || bitLength < 2) {
            Intrinsics.throwIllegalArgument("'characteristic' must be >= 2");
            throw null;
        }
        // Bit length 2 means the value is 2 or 3, and those get shared SmallFields instances. 7,
        // with bit length 3, gets a new PrimeField.
        if (bitLength < 3) {
            if (characteristic.bitLength() > 31) {
                throw new ArithmeticException("BigInteger out of int range");
            }
            int intValue = characteristic.intValue();
            if (intValue == 2) {
                return SmallFields.TWO;
            }
            if (intValue == 3) {
                return SmallFields.THREE;
            }
        }
        return new PrimeField(characteristic);
    }

    @Override
    public final ECPoint decompressPoint(int signByte, BigInteger x) {
        ECFieldElement xElement = fromBigInteger(x);
        // x³ + ax + b is computed as ((x² + a) · x) + b. When it has no square root, x is not on
        // the curve and an IllegalArgumentException is thrown.
        ECFieldElement ySquared = xElement.square().add(this.a).multiply(xElement).add(this.b);
        ECFieldElement y = ySquared.sqrt();
        if (y != null) {
            // Keeps the root whose low bit matches the request. signByte 1 wants an odd y and any
            // other value an even one, so the root is negated when the parities differ.
            return createRawPoint(xElement, y.testBitZero() != (signByte == 1) ? y.negate() : y);
        }
        Intrinsics.throwIllegalArgument("Invalid point compression");
        return null;
    }

    @Override
    public ECFieldElement randomFieldElementMult(SecureRandom rng) {
        // Each factor is drawn again until it lies in 1..order-1, so neither factor is zero.
        BigInteger order = this.getOrder();
        BigInteger k;
        do {
            k = BigIntegers.createRandomBigInteger(order.bitLength(), rng);
        } while (!(k.signum() > 0 && k.compareTo(order) < 0));

        ECFieldElement factor = this.fromBigInteger(k);
        do {
            k = BigIntegers.createRandomBigInteger(order.bitLength(), rng);
        } while (!(k.signum() > 0 && k.compareTo(order) < 0));

        return factor.multiply(this.fromBigInteger(k));
    }

    // The field prime p, which this curve uses in place of the group order.
    public BigInteger getOrder() {
        return this.getField().getCharacteristic();
    }
}
