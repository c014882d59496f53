package unnamed;

import java.math.BigInteger;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECFieldElement.AbstractF2m;
import org.bouncycastle.math.ec.custom.sec.SecT131Field;
import org.bouncycastle.math.raw.Interleave;
import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat192;

/**
 * Element of the binary field of 131-bit polynomials, in three 64-bit words with word 0 holding
 * the lowest bits (64 + 64 + 3 bits used). Addition is XOR, so negation and subtraction cost
 * nothing extra.
 */
public final class Sect131FieldElement extends AbstractF2m {
    public final long[] words;

    /**
     * Rejects null, negative or wider-than-131-bit values before conversion.
     */
    public Sect131FieldElement(BigInteger bigInteger) {
        super();
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 131) {
            Intrinsics.throwIllegalArgument("x value invalid for SecT131FieldElement");
            throw null;
        }
        this.words = Nat.fromBigInteger64(131, bigInteger);
    }

    /**
     * Computes x^(2^131 - 2), which equals 1/x for nonzero x; zero has no inverse and throws. The
     * chain builds x^(2^k - 1) for k = 2, 4, 8, 16, 32, 64, 65 and 130, then squares once more.
     */
    @Override
    public final ECFieldElement invert() {
        long[] jArr = new long[3];
        long[] jArr2 = this.words;
        if (Nat192.isZero64(jArr2)) {
            throw new IllegalStateException();
        }
        long[] jArr3 = new long[3];
        long[] jArr4 = new long[3];
        long[] jArr5 = new long[5];
        Sect131Math.square(jArr2, jArr5);
        Sect131Math.reduce(jArr5, jArr3);
        Sect131Math.multiply(jArr3, jArr2, jArr3);
        Sect131Math.squareN(2, jArr3, jArr4);
        Sect131Math.multiply(jArr4, jArr3, jArr4);
        Sect131Math.squareN(4, jArr4, jArr3);
        Sect131Math.multiply(jArr3, jArr4, jArr3);
        Sect131Math.squareN(8, jArr3, jArr4);
        Sect131Math.multiply(jArr4, jArr3, jArr4);
        Sect131Math.squareN(16, jArr4, jArr3);
        Sect131Math.multiply(jArr3, jArr4, jArr3);
        Sect131Math.squareN(32, jArr3, jArr4);
        Sect131Math.multiply(jArr4, jArr3, jArr4);
        long[] jArr6 = new long[5];
        Sect131Math.square(jArr4, jArr6);
        Sect131Math.reduce(jArr6, jArr4);
        Sect131Math.multiply(jArr4, jArr2, jArr4);
        Sect131Math.squareN(65, jArr4, jArr3);
        Sect131Math.multiply(jArr3, jArr4, jArr3);
        long[] jArr7 = new long[5];
        Sect131Math.square(jArr3, jArr7);
        Sect131Math.reduce(jArr7, jArr);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final boolean isOne() {
        long[] jArr = this.words;
        if (jArr[0] == 1) {
            for (int i = 1; i < 3; i++) {
                if (jArr[i] != 0) {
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
    public final ECFieldElement multiply(ECFieldElement fieldElement) {
        long[] jArr = new long[3];
        Sect131Math.multiply(this.words, ((Sect131FieldElement) fieldElement).words, jArr);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final ECFieldElement multiplyMinusProduct(ECFieldElement fieldElement, ECFieldElement fieldElement2, ECFieldElement fieldElement3) {
        return multiplyPlusProduct(fieldElement, fieldElement2, fieldElement3);
    }

    /**
     * Returns this*a + b*c: both products stay unreduced in wide form and only their sum is
     * reduced, so one reduction is done instead of two.
     */
    @Override
    public final ECFieldElement multiplyPlusProduct(ECFieldElement fieldElement, ECFieldElement fieldElement2, ECFieldElement fieldElement3) {
        long[] jArr = ((Sect131FieldElement) fieldElement).words;
        long[] jArr2 = ((Sect131FieldElement) fieldElement2).words;
        long[] jArr3 = ((Sect131FieldElement) fieldElement3).words;
        long[] jArr4 = new long[5];
        long[] jArr5 = new long[8];
        Sect131Math.multiplyToWide(this.words, jArr, jArr5);
        Sect131Math.addWide(jArr4, jArr5, jArr4);
        long[] jArr6 = new long[8];
        Sect131Math.multiplyToWide(jArr2, jArr3, jArr6);
        Sect131Math.addWide(jArr4, jArr6, jArr4);
        long[] jArr7 = new long[3];
        Sect131Math.reduce(jArr4, jArr7);
        return new Sect131FieldElement(jArr7);
    }

    /**
     * In characteristic 2, -x equals x.
     */
    @Override
    public final ECFieldElement negate() {
        return this;
    }

    /**
     * Square root as even part plus SQRT_Z times odd part: the low halves from unshuffle are added
     * in directly, the high halves are gathered and multiplied by SQRT_Z.
     */
    @Override
    public final ECFieldElement sqrt() {
        long[] jArr = new long[3];
        long[] jArr2 = new long[3];
        long[] jArr3 = this.words;
        long unshuffle = Interleave.unshuffle(jArr3[0]);
        long unshuffle2 = Interleave.unshuffle(jArr3[1]);
        jArr2[0] = (unshuffle >>> 32) | (unshuffle2 & (-4294967296L));
        long unshuffle3 = Interleave.unshuffle(jArr3[2]);
        jArr2[1] = unshuffle3 >>> 32;
        Sect131Math.multiply(jArr2, Sect131Math.SQRT_Z, jArr);
        jArr[0] = jArr[0] ^ ((unshuffle & 4294967295L) | (unshuffle2 << 32));
        jArr[1] = jArr[1] ^ (unshuffle3 & 4294967295L);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final ECFieldElement square() {
        long[] jArr = new long[3];
        long[] jArr2 = new long[5];
        Sect131Math.square(this.words, jArr2);
        Sect131Math.reduce(jArr2, jArr);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final ECFieldElement add(ECFieldElement fieldElement) {
        long[] jArr = ((Sect131FieldElement) fieldElement).words;
        long[] jArr2 = this.words;
        return new Sect131FieldElement(new long[]{jArr2[0] ^ jArr[0], jArr2[1] ^ jArr[1], jArr[2] ^ jArr2[2]});
    }

    @Override
    public final ECFieldElement addOne() {
        long[] jArr = this.words;
        return new Sect131FieldElement(new long[]{jArr[0] ^ 1, jArr[1], jArr[2]});
    }

    /**
     * Returns this^2 + a*b with a single reduction of the wide sum.
     */
    @Override
    public final ECFieldElement squarePlusProduct(ECFieldElement fieldElement, ECFieldElement fieldElement2) {
        long[] jArr = ((Sect131FieldElement) fieldElement).words;
        long[] jArr2 = ((Sect131FieldElement) fieldElement2).words;
        long[] jArr3 = new long[5];
        long[] jArr4 = new long[5];
        Sect131Math.square(this.words, jArr4);
        Sect131Math.addWide(jArr3, jArr4, jArr3);
        long[] jArr5 = new long[8];
        Sect131Math.multiplyToWide(jArr, jArr2, jArr5);
        Sect131Math.addWide(jArr3, jArr5, jArr3);
        long[] jArr6 = new long[3];
        Sect131Math.reduce(jArr3, jArr6);
        return new Sect131FieldElement(jArr6);
    }

    /**
     * Counts below 1 return this unchanged.
     */
    @Override
    public final ECFieldElement squarePow(int i) {
        if (i < 1) {
            return this;
        }
        long[] jArr = new long[3];
        Sect131Math.squareN(i, this.words, jArr);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Sect131FieldElement)) {
            return false;
        }
        long[] jArr = this.words;
        long[] jArr2 = ((Sect131FieldElement) obj).words;
        for (int i = 2; i >= 0; i--) {
            if (jArr[i] != jArr2[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ECFieldElement subtract(ECFieldElement fieldElement) {
        return add(fieldElement);
    }

    @Override
    public final boolean testBitZero() {
        return (this.words[0] & 1) != 0;
    }

    @Override
    public final int hashCode() {
        return Sect131Math.hashLongs(this.words, 3) ^ 0x202f8;
    }

    @Override
    public final BigInteger toBigInteger() {
        return Nat192.toBigInteger64(this.words);
    }

    /**
     * Each of the 65 passes (i = 1, 3, ..., 129) sets r = r^4 + x, giving the sum of x^(4^k) for k
     * = 0..65. For odd degree 131 this solves z^2 + z = x when trace(x) is 0.
     */
    @Override
    public final ECFieldElement halfTrace() {
        long[] jArr = new long[3];
        long[] jArr2 = new long[5];
        long[] jArr3 = this.words;
        jArr[0] = jArr3[0];
        jArr[1] = jArr3[1];
        jArr[2] = jArr3[2];
        for (int i = 1; i < 131; i += 2) {
            Sect131Math.square(jArr, jArr2);
            Sect131Math.reduce(jArr2, jArr);
            Sect131Math.square(jArr, jArr2);
            Sect131Math.reduce(jArr2, jArr);
            jArr[0] = jArr[0] ^ jArr3[0];
            jArr[1] = jArr[1] ^ jArr3[1];
            jArr[2] = jArr3[2] ^ jArr[2];
        }
        return new Sect131FieldElement(jArr);
    }

    /**
     * Throws through invert when the divisor is zero.
     */
    @Override
    public final ECFieldElement divide(ECFieldElement fieldElement) {
        return multiply(fieldElement.invert());
    }

    @Override
    public final boolean hasFastTrace() {
        return true;
    }

    /**
     * The trace reduces to bits 0, 123 and 129 XORed: word 1 shifted by 59 brings bit 64 + 59
     * down, word 2 shifted by 1 brings bit 128 + 1.
     */
    @Override
    public final int trace() {
        long[] jArr = this.words;
        return (int) (((jArr[0] ^ (jArr[1] >>> 59)) ^ (jArr[2] >>> 1)) & 1);
    }

    @Override
    public final String getFieldName() {
        return "SecT131Field";
    }

    @Override
    public final int getFieldSize() {
        return 131;
    }

    /**
     * Keeps the given array without copying or checks, so callers must pass three reduced words
     * and not change them afterwards.
     */
    public Sect131FieldElement(long[] jArr) {
        super();
        this.words = jArr;
    }
}
