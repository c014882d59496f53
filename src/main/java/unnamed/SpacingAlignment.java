/*
 * Holds the alignment kind that SpacedArrangement reads; any kind other than 1 or 2 acts as the
 * start.
 */
package unnamed;

/** Where a spaced arrangement puts its children when they leave room: kind 0 at the start, 1 at the end, 2 centred. */
public final class SpacingAlignment {
    public final byte kind;

    public SpacingAlignment(byte kind) {
        this.kind = kind;
    }
}
