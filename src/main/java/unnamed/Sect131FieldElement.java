/*
 * Implements arithmetic in the binary field with 2^131 elements, holding each value as three
 * 64-bit words of polynomial bits. Addition is word-wise XOR, so subtraction and negation reduce
 * to addition and the identity. Products and squares are computed by Sect131Math into a wide
 * buffer and reduced back to three words. Inversion, square root, trace and half trace are built
 * from these same square, multiply and reduce steps, and most operations return a new element.
 */
package unnamed;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECFieldElement.AbstractF2m;
import org.bouncycastle.math.ec.custom.sec.SecT131Field;
import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat192;

public final class Sect131FieldElement extends AbstractF2m {
    /**
     * Three words holding polynomial bit i in word i/64; the BigInteger constructor only admits
     * bits 0 to 130.
     */
    public final long[] words;

    public Sect131FieldElement(BigInteger bigInteger) {
        super();
        // Rejects null, negative values and values longer than 131 bits with an
        // IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 131) {
            Intrinsics.throwIllegalArgument("x value invalid for SecT131FieldElement");
            throw null;
        }
        this.words = Nat.fromBigInteger64(131, bigInteger);
    }

    @Override
    public final ECFieldElement invert() {
        long[] z = new long[3];
        long[] x = this.words;
        // Zero has no inverse, so it throws an IllegalStateException.
        if (Nat192.isZero64(x)) {
            throw new IllegalStateException();
        }
        long[] t0 = new long[3];
        long[] t1 = new long[3];
        long[] tt0 = new long[5];
        // The exponent of x climbs through 3, 2^4-1, 2^8-1, 2^16-1, 2^32-1, 2^64-1, 2^65-1 and
        // 2^130-1. The final square gives x^(2^131-2), which is the inverse because the nonzero
        // elements form a group of order 2^131-1.
        Sect131Math.square(x, tt0);
        Sect131Math.reduce(tt0, t0);
        Sect131Math.multiply(t0, x, t0);
        Sect131Math.squareN(2, t0, t1);
        Sect131Math.multiply(t1, t0, t1);
        Sect131Math.squareN(4, t1, t0);
        Sect131Math.multiply(t0, t1, t0);
        Sect131Math.squareN(8, t0, t1);
        Sect131Math.multiply(t1, t0, t1);
        Sect131Math.squareN(16, t1, t0);
        Sect131Math.multiply(t0, t1, t0);
        Sect131Math.squareN(32, t0, t1);
        Sect131Math.multiply(t1, t0, t1);
        long[] tt1 = new long[5];
        Sect131Math.square(t1, tt1);
        Sect131Math.reduce(tt1, t1);
        // Multiplying by x after one squaring turns 2^65-2 into 2^65-1, an odd step that doubling
        // alone cannot reach.
        Sect131Math.multiply(t1, x, t1);
        Sect131Math.squareN(65, t1, t0);
        Sect131Math.multiply(t0, t1, t0);
        long[] tt2 = new long[5];
        Sect131Math.square(t0, tt2);
        Sect131Math.reduce(tt2, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public final boolean isOne() {
        long[] x = this.words;
        if (x[0] == 1) {
            for (int i = 1; i < 3; i++) {
                if (x[i] != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean isZero() {
        return Nat192.isZero64(this.words);
    }

    @Override
    public final ECFieldElement multiply(ECFieldElement other) {
        long[] z = new long[3];
        Sect131Math.multiply(this.words, ((Sect131FieldElement) other).words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public final ECFieldElement multiplyMinusProduct(ECFieldElement a, ECFieldElement b, ECFieldElement c) {
        // In characteristic 2, minus equals plus, so this*a - b*c equals this*a + b*c.
        return multiplyPlusProduct(a, b, c);
    }

    @Override
    public final ECFieldElement multiplyPlusProduct(ECFieldElement a, ECFieldElement b, ECFieldElement c) {
        long[] aWords = ((Sect131FieldElement) a).words;
        long[] bWords = ((Sect131FieldElement) b).words;
        long[] cWords = ((Sect131FieldElement) c).words;
        // Both products are summed in a wide buffer and reduced once at the end instead of after
        // each product.
        long[] sum = new long[5];
        long[] product = new long[8];
        Sect131Math.multiplyToWide(this.words, aWords, product);
        Sect131Math.addWide(sum, product, sum);
        long[] product2 = new long[8];
        Sect131Math.multiplyToWide(bWords, cWords, product2);
        Sect131Math.addWide(sum, product2, sum);
        long[] z = new long[3];
        Sect131Math.reduce(sum, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public final ECFieldElement negate() {
        // Every element is its own negative in characteristic 2.
        return this;
    }

    @Override
    public final ECFieldElement sqrt() {
        long[] z = new long[3];
        long[] odd = new long[3];
        long[] x = this.words;
        // Unshuffle gathers the even-indexed bits of each word into its low 32 bits and the
        // odd-indexed bits into its high 32 bits.
        long u0 = Interleave.unshuffle(x[0]);
        long u1 = Interleave.unshuffle(x[1]);
        // odd collects the odd-position bits of x; these are multiplied by SQRT_Z, and then the
        // even-position bits are XORed in unchanged.
        odd[0] = (u0 >>> 32) | (u1 & (-4294967296L));
        long u2 = Interleave.unshuffle(x[2]);
        odd[1] = u2 >>> 32;
        Sect131Math.multiply(odd, Sect131Math.SQRT_Z, z);
        z[0] = z[0] ^ ((u0 & 4294967295L) | (u1 << 32));
        z[1] = z[1] ^ (u2 & 4294967295L);
        return new Sect131FieldElement(z);
    }

    @Override
    public final ECFieldElement square() {
        long[] z = new long[3];
        long[] tt = new long[5];
        Sect131Math.square(this.words, tt);
        Sect131Math.reduce(tt, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public final ECFieldElement add(ECFieldElement other) {
        // Field addition is the XOR of matching words, with no carry and no reduction needed.
        long[] y = ((Sect131FieldElement) other).words;
        long[] x = this.words;
        return new Sect131FieldElement(new long[]{x[0] ^ y[0], x[1] ^ y[1], y[2] ^ x[2]});
    }

    @Override
    public final ECFieldElement addOne() {
        long[] x = this.words;
        // Adding one flips bit 0.
        return new Sect131FieldElement(new long[]{x[0] ^ 1, x[1], x[2]});
    }

    @Override
    public final ECFieldElement squarePlusProduct(ECFieldElement a, ECFieldElement b) {
        long[] aWords = ((Sect131FieldElement) a).words;
        long[] bWords = ((Sect131FieldElement) b).words;
        long[] sum = new long[5];
        long[] square = new long[5];
        Sect131Math.square(this.words, square);
        Sect131Math.addWide(sum, square, sum);
        long[] product = new long[8];
        Sect131Math.multiplyToWide(aWords, bWords, product);
        Sect131Math.addWide(sum, product, sum);
        long[] z = new long[3];
        Sect131Math.reduce(sum, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public final ECFieldElement squarePow(int pow) {
        // A count of zero or less leaves the element unchanged and returns this.
        if (pow < 1) {
            return this;
        }
        long[] z = new long[3];
        Sect131Math.squareN(pow, this.words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Sect131FieldElement)) {
            return false;
        }
        long[] x = this.words;
        long[] y = ((Sect131FieldElement) other).words;
        // Compares word by word from the top; all three words must match.
        for (int i = 2; i >= 0; i--) {
            if (x[i] != y[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ECFieldElement subtract(ECFieldElement other) {
        return add(other);
    }

    @Override
    public final boolean testBitZero() {
        return (this.words[0] & 1) != 0;
    }

    @Override
    public final int hashCode() {
        // Mixes the word hash with a fixed constant, so equal words give equal hashes.
        return Sect131Math.hashLongs(this.words, 3) ^ 0x202f8;
    }

    @Override
    public final BigInteger toBigInteger() {
        return Nat192.toBigInteger64(this.words);
    }

    @Override
    public final ECFieldElement halfTrace() {
        long[] r = new long[3];
        long[] tt = new long[5];
        long[] x = this.words;
        r[0] = x[0];
        r[1] = x[1];
        r[2] = x[2];
        // Runs 65 times (i = 1, 3, ..., 129), each pass setting r to r^4 + x, so r ends as x + x^4
        // + x^16 + ... + x^(4^65), which is 66 terms.
        for (int i = 1; i < 131; i += 2) {
            Sect131Math.square(r, tt);
            Sect131Math.reduce(tt, r);
            Sect131Math.square(r, tt);
            Sect131Math.reduce(tt, r);
            r[0] = r[0] ^ x[0];
            r[1] = r[1] ^ x[1];
            r[2] = x[2] ^ r[2];
        }
        return new Sect131FieldElement(r);
    }

    @Override
    public final ECFieldElement divide(ECFieldElement other) {
        // Dividing by zero throws from invert.
        return multiply(other.invert());
    }

    @Override
    public final boolean hasFastTrace() {
        return true;
    }

    @Override
    public final int trace() {
        long[] x = this.words;
        // XORs polynomial bits 0, 123 (word 1, bit 59) and 129 (word 2, bit 1); the result is 0 or
        // 1.
        return (int) (((x[0] ^ (x[1] >>> 59)) ^ (x[2] >>> 1)) & 1);
    }

    @Override
    public final String getFieldName() {
        return "SecT131Field";
    }

    @Override
    public final int getFieldSize() {
        return 131;
    }

    public Sect131FieldElement(long[] words) {
        super();
        // Keeps the given array without copying; every caller in this class passes a freshly built
        // three-word array.
        this.words = words;
    }
}
