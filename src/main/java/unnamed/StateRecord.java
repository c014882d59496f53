package unnamed;

/**
 * The value of a state object as the snapshots from snapshotId on see it (Compose's StateRecord);
 * next links the older records. Subclasses override one name of each pair: assign or copyFrom,
 * create or copyAt.
 */
public abstract class StateRecord {
    public long snapshotId;
    public StateRecord next;

    public StateRecord(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    /** Takes the value of record. */
    public void assign(StateRecord record) {
        copyFrom(record);
    }

    public void copyFrom(StateRecord record) {
        assign(record);
    }

    /** A new record with this value, for snapshot id. */
    public StateRecord create(long id) {
        return copyAt(id);
    }

    public StateRecord copyAt(long id) {
        return create(id);
    }
}
