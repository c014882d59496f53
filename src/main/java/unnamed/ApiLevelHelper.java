/*
 * Holds only a kind byte and has no behaviour of its own.
 */
package unnamed;

/** A platform helper picked by API level: kind 13 from API 28, kind 14 below. */
public final class ApiLevelHelper {
    public final byte kind;

    public ApiLevelHelper(byte kind) {
        this.kind = kind;
    }
}
