/*
 * Changes a list state optimistically. mutateBoolean reads the current list and its modification
 * count under sync, runs the block on a builder outside any lock, then stores the result through
 * attemptUpdate. That store succeeds only if the count has not moved. After a lost race the loop
 * starts again from a fresh read, so the block may run more than once and should not have side
 * effects that must happen only once.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The reads and writes of a ParcelableSnapshotList's records (Compose's SnapshotStateList helpers). */
public abstract class SnapshotLists {
    /** Held while a record's list and counters are read or changed together. */
    public static final Object sync = new Object();

    public static ListStateRecord readable(ParcelableSnapshotList list) {
        return (ListStateRecord) SnapshotManager.readable(list.state);
    }

    /** Writes list into record unless another write came after modification was read. */
    public static boolean attemptUpdate(ListStateRecord record, int modification, PersistentList list, boolean structural) {
        synchronized (sync) {
            // A different count means another write landed after the caller's read, so nothing is
            // stored and the caller must read again.
            if (record.modification != modification) {
                return false;
            }
            record.list = list;
            if (structural) {
                // A structural write moves both counters, but only modification is compared here.
                record.structuralChange++;
            }
            record.modification++;
            return true;
        }
    }

    /** Runs block on a mutable copy of the list, then writes the copy back; retries after a concurrent write. */
    public static boolean mutateBoolean(ParcelableSnapshotList list, Function1 block) {
        while (true) {
            int modification;
            PersistentList current;
            synchronized (sync) {
                ListStateRecord record = readable(list);
                modification = record.modification;
                current = record.list;
            }
            PersistentListBuilder builder = current.builder();
            boolean result = (Boolean) block.invoke(builder);
            PersistentList next = builder.build();
            // When build returns the very same instance nothing is written and no write is
            // signalled.
            if (next == current) {
                return result;
            }
            Snapshot snapshot;
            boolean written;
            // SnapshotManager.lock is taken before sync here, so in this class the two locks nest
            // in that order.
            synchronized (SnapshotManager.lock) {
                snapshot = SnapshotManager.currentSnapshot();
                written = attemptUpdate((ListStateRecord) SnapshotManager.writableRecord(list.state, list, snapshot), modification, next, true);
            }
            // The write is signalled whether or not it took; a failed attempt then loops back for
            // a fresh read.
            SnapshotManager.notifyWrite(snapshot, list);
            if (written) {
                return result;
            }
        }
    }
}
