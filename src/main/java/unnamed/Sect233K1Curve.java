package unnamed;

import java.math.BigInteger;

/**
 * Koblitz curve sect233k1 over GF(2^233), with a = 0, b = 1 and cofactor 4.
 */
public final class Sect233K1Curve extends CurveBase {
    public static final FieldElement[] curveCoefficients;
    public final CurvePoint infinity;

    public Sect233K1Curve() {
        // 233 and 74 give the reduction trinomial x^233 + x^74 + 1. The zeros mean there are no
        // pentanomial terms.
        super(233, 74, 0, 0);
        // The point at infinity has null coordinates.
        this.infinity = new CurvePoint(this, null, null, (byte)10);
        BigInteger bigInteger = BigInteger.valueOf(0L);
        this.coefficientA = new BigFieldElement(bigInteger);
        bigInteger = BigInteger.valueOf(1L);
        this.coefficientB = new BigFieldElement(bigInteger);
        this.order = new BigInteger(1, HexParser.decode("8000000000000000000000000000069D5BB915BCD46EFB1AD5F173ABDF"));
        this.cofactor = BigInteger.valueOf(4L);
        this.coordinateSystem = 6;
    }

    @Override

    public final CurveFactory cloneCurve() {
        return new Sect233K1Curve();
    }

    @Override

    public final Intrinsics precompute(PointPair[] pointPairArray, int n) {
        // 233 bits fit in four 64-bit limbs, so each point takes 8 longs. For example, 3 points
        // need 24.
        long[] lArray = new long[n * 8];
        int n3 = 0;

        // Each point takes 8 limbs: 4 for x, then 4 for y.
        for (int n2 = 0; n2 < n; n2++) {
            PointPair pointPair = pointPairArray[n2];
            MathUtils.packLimbs(n3, ((BigFieldElement)pointPair.x).limbs, lArray);
            MathUtils.packLimbs(n3 + 4, ((BigFieldElement)pointPair.y).limbs, lArray);
            n3 += 8;
        }

        return new PrecomputedTable(this, n, lArray, (byte)24);
    }

    @Override

    public final ModifierUtils createMultiplier() {
        return new ScalarMultiplier((byte)2);
    }

    @Override

    public final PointPair createPoint(FieldElement x, FieldElement y) {
        return new CurvePoint(this, x, y, (byte)10);
    }

    @Override

    public final PointPair createPoint(FieldElement x, FieldElement y, FieldElement[] coordinates) {
        return new CurvePoint(this, x, y, coordinates, (byte)10);
    }

    @Override

    public final FieldElement fromBigInteger(BigInteger x) {
        return new BigFieldElement(x);
    }

    @Override

    public final int getFieldSize() {
        return 233;
    }

    @Override

    public final PointPair getInfinity() {
        return this.infinity;
    }

    @Override

    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        // Only coordinate system 6 is accepted, matching the one the constructor selects.
        return coordinateSystem == 6;
    }

    @Override

    public final boolean isKoblitz() {
        return true;
    }

    static {
        curveCoefficients = new FieldElement[]{new BigFieldElement(BigIntegerConstants.ONE)};
    }
}
