/*
 * Picks records for reads and writes from a record chain and passes write notices on to the
 * Recomposer. The current snapshot is always the one global snapshot, so reads and writes pick the
 * same record.
 */
package unnamed;

/**
 * The snapshot state of the program. Only the global snapshot exists here: writes go to the
 * record in place and schedule a recomposition.
 */
public abstract class SnapshotManager {
    /** Held while a write picks and changes its record. */
    public static final Object lock = new Object();
    private static final GlobalSnapshot GLOBAL = new GlobalSnapshot();

    public static Snapshot currentSnapshot() {
        return GLOBAL;
    }

    /** The newest record of the chain that the current snapshot may read. */
    public static StateRecord readable(StateRecord record) {
        long id = currentSnapshot().getId();
        StateRecord best = null;
        for (StateRecord r = record; r != null; r = r.next) {
            // Picks the highest id that is not above the snapshot's. For example, records 1, 3 and
            // 5 with snapshot id 4 give record 3.
            if (r.snapshotId <= id && (best == null || r.snapshotId > best.snapshotId)) {
                best = r;
            }
        }
        if (best == null) {
            throw new IllegalStateException("Reading a state that was created after the snapshot was taken");
        }
        return best;
    }

    /** The record a write of state in snapshot changes. */
    public static StateRecord writableRecord(StateRecord record, StateObject state, Snapshot snapshot) {
        // state and snapshot are not used: a write changes the record a read would see.
        return readable(record);
    }

    /** Tells the compositions that state was written. */
    public static void notifyWrite(Snapshot snapshot, StateObject state) {
        // Every write invalidates through the Recomposer, whichever state changed.
        Recomposer.invalidate();
    }
}
