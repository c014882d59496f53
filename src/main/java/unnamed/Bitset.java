/*
 * A set of non-negative ints backed by java.util.BitSet; a negative value throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import java.util.BitSet;

/** A set of non-negative ints. */
public final class Bitset {
    private final BitSet bits = new BitSet();

    public boolean contains(int value) {
        return bits.get(value);
    }

    public void add(int value) {
        bits.set(value);
    }
}
