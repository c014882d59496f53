/*
 * Holds one int for one snapshot: create makes a new record with the same value under another
 * snapshot id, and assign overwrites this value from another record.
 */
package unnamed;

/**
 * Snapshot record holding an int value, copied by value between snapshots.
 */
public final class IntStateRecord extends StateRecord {
    public int value;

    public IntStateRecord(int value, long snapshotId) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assign(StateRecord record) {
        // Assumes the record is an IntStateRecord; any other StateRecord type throws
        // ClassCastException.
        this.value = ((IntStateRecord) record).value;
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return new IntStateRecord(this.value, snapshotId);
    }
}
