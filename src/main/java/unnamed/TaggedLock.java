/*
 * Carries one final byte; each instance is a distinct object to synchronize on.
 */
package unnamed;

/** A lock object, tagged with the kind of what it guards. */
public final class TaggedLock {
    public final byte kind;

    public TaggedLock(byte kind) {
        this.kind = kind;
    }
}
