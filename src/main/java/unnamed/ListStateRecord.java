/*
 * Snapshot state record that holds a persistent list and its two change counters.
 */
package unnamed;

/** The record of a ParcelableSnapshotList: its list and change counters. */
public final class ListStateRecord extends StateRecord {
    public PersistentList list;
    public int modification;
    public int structuralChange;

    public ListStateRecord(long snapshotId, PersistentList list) {
        super(snapshotId);
        this.list = list;
    }

    @Override
    public void assign(StateRecord record) {
        // The lock makes sure no code holding the same lock sees the list and the counters half
        // copied.
        synchronized (SnapshotLists.sync) {
            ListStateRecord other = (ListStateRecord) record;
            list = other.list;
            modification = other.modification;
            structuralChange = other.structuralChange;
        }
    }

    @Override
    public StateRecord create(long id) {
        // A new record starts with this list but with both counters at zero; only assign copies
        // the counters.
        return new ListStateRecord(id, list);
    }
}
