/*
 * Wraps a long and reads it as an unsigned 64-bit Number.
 */
package unnamed;

/** Modifier flags as an unsigned 64-bit number; JSON writes it through toString(). */
public final class FlagsValue extends Number {
    public final long value;

    public FlagsValue(long value) {
        this.value = value;
    }

    @Override
    public int intValue() {
        // Keeps only the low 32 bits.
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public double doubleValue() {
        // The unsigned shift halves the value with no sign, and doubling plus the low bit restores
        // it. For example, -1L (all bits set) gives about 1.8e19 rather than -1.0.
        double high = (double) (value >>> 1) * 2.0;
        return high + (value & 1L);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
