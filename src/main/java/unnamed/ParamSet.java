/*
 * Maps a security mode to the dimensions K and L and the bound eta; any other mode throws in the
 * constructor, so every instance has all three set. Each instance also gets its own
 * SymmetricPrimitives.
 */
package unnamed;

/** ML-DSA parameter set: matrix dimensions K x L and the coefficient bound eta of the secrets. */
public final class ParamSet {
    public final int dilithiumK;
    public final int dilithiumL;
    public final byte eta;
    public final SymmetricPrimitives symmetric = new SymmetricPrimitives();

    /** mode is the ML-DSA security level: 2 (ML-DSA-44), 3 (ML-DSA-65) or 5 (ML-DSA-87). */
    public ParamSet(int mode) {
        switch (mode) {
            case 2:
                dilithiumK = 4;
                dilithiumL = 4;
                eta = 2;
                break;
            case 3:
                dilithiumK = 6;
                dilithiumL = 5;
                eta = 4;
                break;
            case 5:
                dilithiumK = 8;
                dilithiumL = 7;
                eta = 2;
                break;
            default:
                // Modes such as 0, 1 and 4, like any value outside 2, 3 and 5, end here.
                throw new IllegalArgumentException("The mode " + mode + " is not supported by Crystals Dilithium!");
        }
    }
}
