/*
 * Snapshot record holding one value: assign copies another record's value, and create makes a copy
 * stamped with the current snapshot's id.
 */
package unnamed;

public final class ValueStateRecord extends StateRecord {
    public Object value;

    public ValueStateRecord(long snapshotId, Object value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assign(StateRecord record) {
        // record must be a ValueStateRecord, or the cast throws.
        this.value = ((ValueStateRecord)record).value;
    }

    @Override
    public final StateRecord create(long id) {
        // The id parameter is not used, and the current snapshot's id is taken instead.
        Snapshot snapshot = SnapshotManager.currentSnapshot();
        long currentId = snapshot.getId();
        return new ValueStateRecord(currentId, this.value);
    }
}
