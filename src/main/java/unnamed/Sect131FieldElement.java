package unnamed;

import java.math.BigInteger;

/**
 * Element of the binary field of 131-bit polynomials, in three 64-bit words with word 0 holding
 * the lowest bits (64 + 64 + 3 bits used). Addition is XOR, so negation and subtraction cost
 * nothing extra.
 */
public final class Sect131FieldElement extends AbstractF2mFieldElement {
    public final long[] words;

    /**
     * Rejects null, negative or wider-than-131-bit values before conversion.
     */
    public Sect131FieldElement(BigInteger bigInteger) {
        super((byte) 4);
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 131) {
            Errors.error("x value invalid for SecT131FieldElement");
            throw null;
        }
        this.words = ResultHolder.fromBigInteger(131, bigInteger);
    }

    /**
     * Computes x^(2^131 - 2), which equals 1/x for nonzero x; zero has no inverse and throws. The
     * chain builds x^(2^k - 1) for k = 2, 4, 8, 16, 32, 64, 65 and 130, then squares once more.
     */
    @Override
    public final FieldElement invert() {
        long[] jArr = new long[3];
        long[] jArr2 = this.words;
        if (ResultHolder.isZeroWords(jArr2)) {
            throw new IllegalStateException();
        }
        long[] jArr3 = new long[3];
        long[] jArr4 = new long[3];
        long[] jArr5 = new long[5];
        MathOps.square(jArr2, jArr5);
        MathOps.reduce(jArr5, jArr3);
        MathOps.multiply(jArr3, jArr2, jArr3);
        MathOps.squareN(2, jArr3, jArr4);
        MathOps.multiply(jArr4, jArr3, jArr4);
        MathOps.squareN(4, jArr4, jArr3);
        MathOps.multiply(jArr3, jArr4, jArr3);
        MathOps.squareN(8, jArr3, jArr4);
        MathOps.multiply(jArr4, jArr3, jArr4);
        MathOps.squareN(16, jArr4, jArr3);
        MathOps.multiply(jArr3, jArr4, jArr3);
        MathOps.squareN(32, jArr3, jArr4);
        MathOps.multiply(jArr4, jArr3, jArr4);
        long[] jArr6 = new long[5];
        MathOps.square(jArr4, jArr6);
        MathOps.reduce(jArr6, jArr4);
        MathOps.multiply(jArr4, jArr2, jArr4);
        MathOps.squareN(65, jArr4, jArr3);
        MathOps.multiply(jArr3, jArr4, jArr3);
        long[] jArr7 = new long[5];
        MathOps.square(jArr3, jArr7);
        MathOps.reduce(jArr7, jArr);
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
        return ResultHolder.isZeroWords(this.words);
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        long[] jArr = new long[3];
        MathOps.multiply(this.words, ((Sect131FieldElement) fieldElement).words, jArr);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final FieldElement multiplyAdd(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        return multiplyAddProduct(fieldElement, fieldElement2, fieldElement3);
    }

    /**
     * Returns this*a + b*c: both products stay unreduced in wide form and only their sum is
     * reduced, so one reduction is done instead of two.
     */
    @Override
    public final FieldElement multiplyAddProduct(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        long[] jArr = ((Sect131FieldElement) fieldElement).words;
        long[] jArr2 = ((Sect131FieldElement) fieldElement2).words;
        long[] jArr3 = ((Sect131FieldElement) fieldElement3).words;
        long[] jArr4 = new long[5];
        long[] jArr5 = new long[8];
        MathOps.multiplyToWide(this.words, jArr, jArr5);
        MathOps.addWide(jArr4, jArr5, jArr4);
        long[] jArr6 = new long[8];
        MathOps.multiplyToWide(jArr2, jArr3, jArr6);
        MathOps.addWide(jArr4, jArr6, jArr4);
        long[] jArr7 = new long[3];
        MathOps.reduce(jArr4, jArr7);
        return new Sect131FieldElement(jArr7);
    }

    /**
     * In characteristic 2, -x equals x.
     */
    @Override
    public final FieldElement negate() {
        return this;
    }

    /**
     * Square root as even part plus SQRT_Z times odd part: the low halves from unshuffle are added
     * in directly, the high halves are gathered and multiplied by SQRT_Z.
     */
    @Override
    public final FieldElement sqrt() {
        long[] jArr = new long[3];
        long[] jArr2 = new long[3];
        long[] jArr3 = this.words;
        long unshuffle = ResultHolder.unshuffle(jArr3[0]);
        long unshuffle2 = ResultHolder.unshuffle(jArr3[1]);
        jArr2[0] = (unshuffle >>> 32) | (unshuffle2 & (-4294967296L));
        long unshuffle3 = ResultHolder.unshuffle(jArr3[2]);
        jArr2[1] = unshuffle3 >>> 32;
        MathOps.multiply(jArr2, MathOps.SQRT_Z, jArr);
        jArr[0] = jArr[0] ^ ((unshuffle & 4294967295L) | (unshuffle2 << 32));
        jArr[1] = jArr[1] ^ (unshuffle3 & 4294967295L);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final FieldElement square() {
        long[] jArr = new long[3];
        long[] jArr2 = new long[5];
        MathOps.square(this.words, jArr2);
        MathOps.reduce(jArr2, jArr);
        return new Sect131FieldElement(jArr);
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        long[] jArr = ((Sect131FieldElement) fieldElement).words;
        long[] jArr2 = this.words;
        return new Sect131FieldElement(new long[]{jArr2[0] ^ jArr[0], jArr2[1] ^ jArr[1], jArr[2] ^ jArr2[2]});
    }

    @Override
    public final FieldElement addOne() {
        long[] jArr = this.words;
        return new Sect131FieldElement(new long[]{jArr[0] ^ 1, jArr[1], jArr[2]});
    }

    /**
     * Returns this^2 + a*b with a single reduction of the wide sum.
     */
    @Override
    public final FieldElement squarePlusProduct(FieldElement fieldElement, FieldElement fieldElement2) {
        long[] jArr = ((Sect131FieldElement) fieldElement).words;
        long[] jArr2 = ((Sect131FieldElement) fieldElement2).words;
        long[] jArr3 = new long[5];
        long[] jArr4 = new long[5];
        MathOps.square(this.words, jArr4);
        MathOps.addWide(jArr3, jArr4, jArr3);
        long[] jArr5 = new long[8];
        MathOps.multiplyToWide(jArr, jArr2, jArr5);
        MathOps.addWide(jArr3, jArr5, jArr3);
        long[] jArr6 = new long[3];
        MathOps.reduce(jArr3, jArr6);
        return new Sect131FieldElement(jArr6);
    }

    /**
     * Counts below 1 return this unchanged.
     */
    @Override
    public final FieldElement squareRepeated(int i) {
        if (i < 1) {
            return this;
        }
        long[] jArr = new long[3];
        MathOps.squareN(i, this.words, jArr);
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
    public final FieldElement subtract(FieldElement fieldElement) {
        return add(fieldElement);
    }

    @Override
    public final boolean testBitZero() {
        return (this.words[0] & 1) != 0;
    }

    @Override
    public final int hashCode() {
        return Dispatch.hashLongs(this.words, 3) ^ 0x202f8;
    }

    @Override
    public final BigInteger toBigInteger() {
        return ResultHolder.toBigInteger(this.words);
    }

    /**
     * Each of the 65 passes (i = 1, 3, ..., 129) sets r = r^4 + x, giving the sum of x^(4^k) for k
     * = 0..65. For odd degree 131 this solves z^2 + z = x when trace(x) is 0.
     */
    @Override
    public final FieldElement halfTrace() {
        long[] jArr = new long[3];
        long[] jArr2 = new long[5];
        long[] jArr3 = this.words;
        jArr[0] = jArr3[0];
        jArr[1] = jArr3[1];
        jArr[2] = jArr3[2];
        for (int i = 1; i < 131; i += 2) {
            MathOps.square(jArr, jArr2);
            MathOps.reduce(jArr2, jArr);
            MathOps.square(jArr, jArr2);
            MathOps.reduce(jArr2, jArr);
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
    public final FieldElement divide(FieldElement fieldElement) {
        return multiply(fieldElement.invert());
    }

    @Override
    public final boolean isBinaryField() {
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
    public final int getFieldSize() {
        return 131;
    }

    /**
     * Keeps the given array without copying or checks, so callers must pass three reduced words
     * and not change them afterwards.
     */
    public Sect131FieldElement(long[] jArr) {
        super((byte) 4);
        this.words = jArr;
    }
}
