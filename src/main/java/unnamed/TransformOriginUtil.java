/*
 * Origins compare as raw packed longs; center puts the origin at half the width and half the
 * height.
 */
package unnamed;

/** Transform origins: fractions of a layer's width and height, packed as PackedOffsets does. */
public abstract class TransformOriginUtil {
    public static final long center = PackedOffsets.of(0.5f, 0.5f);

    public static boolean equal(long a, long b) {
        return a == b;
    }
}
