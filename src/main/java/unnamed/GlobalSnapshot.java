/*
 * A Snapshot subclass that adds nothing beyond the constant it passes to the Snapshot constructor.
 */
package unnamed;

/** The snapshot that every read and write goes to outside a nested one. */
public final class GlobalSnapshot extends Snapshot {
    public GlobalSnapshot() {
        super(1L);
    }
}
