/*
 * Base of the per-snapshot value records: subclasses copy values with assign and make fresh
 * records with create, while snapshotId and next stay mutable so records can be relinked.
 */
package unnamed;

/**
 * The value of a state object as the snapshots from snapshotId on see it (Compose's StateRecord);
 * next links the older records.
 */
public abstract class StateRecord {
    public long snapshotId;
    public StateRecord next;

    public StateRecord(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    /** Takes the value of record. */
    public abstract void assign(StateRecord record);

    /** A new record with this value, for snapshot id. */
    public abstract StateRecord create(long id);
}
