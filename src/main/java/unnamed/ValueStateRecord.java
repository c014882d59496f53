package unnamed;

public final class ValueStateRecord
extends StateRecord {
    public Object value;

    public ValueStateRecord(long l, Object object) {
        super(l);
        this.value = object;
    }

    @Override

    public final void assign(StateRecord stateRecord) {
        // stateRecord must be a ValueStateRecord, or the cast throws.
        this.value = ((ValueStateRecord)stateRecord).value;
    }

    @Override

    public final StateRecord create(long l) {
        // The copy takes the current snapshot's id, not the id passed in.
        Snapshot snapshot = SnapshotManager.currentSnapshot();
        long l2 = snapshot.getId();
        return new ValueStateRecord(l2, this.value);
    }
}
