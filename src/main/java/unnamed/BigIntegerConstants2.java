package unnamed;

import java.math.BigInteger;

/**
 * Wrapped {@link BigInteger} constants.
 */
public abstract class BigIntegerConstants2 {

    /** The wrapped 2 {@code BigInteger}. */
    public static final BigIntegerWrapper TWO = new BigIntegerWrapper(BigInteger.valueOf(2L));

    /** The wrapped 3 {@code BigInteger}. */
    public static final BigIntegerWrapper THREE = new BigIntegerWrapper(BigInteger.valueOf(3L));

}
