/*
 * Holds BigInteger constants 0 to 4 for code that uses this interface. Initializing the interface
 * also runs begin(), which always returns true.
 */
package unnamed;

import java.math.BigInteger;

public interface BigIntegerConstants {
    final BigInteger ZERO  = BigInteger.valueOf(0);
    final BigInteger ONE   = BigInteger.valueOf(1);
    final BigInteger TWO   = BigInteger.valueOf(2);
    final BigInteger THREE = BigInteger.valueOf(3);
    final BigInteger FOUR  = BigInteger.valueOf(4);


  final boolean begun = begin();

    static boolean begin() {
        BigInteger.valueOf(8);
        return true;
    }


}
