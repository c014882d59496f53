/*
 * Identifies a snapshot by a fixed id, which SnapshotManager.readable compares against record ids.
 */
package unnamed;

/** A consistent view of the states (Compose's Snapshot). */
public class Snapshot {
    private final long id;

    public Snapshot(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
