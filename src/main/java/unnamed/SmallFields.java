package unnamed;

import java.math.BigInteger;

/**
 * The prime fields GF(2) and GF(3), shared by every curve over them.
 */
public abstract class SmallFields {

    /** The wrapped 2 {@code BigInteger}. */
    public static final PrimeField TWO = new PrimeField(BigInteger.valueOf(2L));

    /** The wrapped 3 {@code BigInteger}. */
    public static final PrimeField THREE = new PrimeField(BigInteger.valueOf(3L));

}
