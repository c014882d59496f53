/*
 * Holds a byte that tells selectors apart.
 */
package unnamed;

/** A selector told apart by its kind byte. */
public final class ByteSelector {
    public final byte kind;

    public ByteSelector(byte kind) {
        this.kind = kind;
    }
}
