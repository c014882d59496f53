/*
 * Static helpers that read a change's current and previous fields; nothing is stored between
 * calls.
 */
package unnamed;

/** Questions about a PointerChange. Offsets are packed floats: x in the high 32 bits. */
public abstract class PointerChanges {
    public static boolean isNewlyDown(PointerChange change) {
        // True only on the first event of a press: the pointer is down now and was up before.
        return change.down && !change.previousDown;
    }

    public static long positionChange(PointerChange change, boolean ignoreConsumed) {
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        // Example: a position of (10, 20) and a previous position of (4, 25) unpack to floats and
        // give (6, -5).
        float dx = Float.intBitsToFloat((int) (change.position >> 32)) - Float.intBitsToFloat((int) (change.previousPosition >> 32));
        float dy = Float.intBitsToFloat((int) change.position) - Float.intBitsToFloat((int) change.previousPosition);
        return PackedOffsets.of(dx, dy);
    }
}
