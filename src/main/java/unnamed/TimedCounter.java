package unnamed;

/**
 * Snapshot record holding an int value, copied by value between timestamps.
 */
public final class TimedCounter extends StateRecord {
    public int value;

    public TimedCounter(int value, long timestamp) {
        super(timestamp);
        this.value = value;
    }

    @Override
    public final void copyFrom(StateRecord record) {
        // Assumes the record is a TimedCounter; any other StateRecord type throws
        // ClassCastException.
        this.value = ((TimedCounter) record).value;
    }

    @Override
    public final StateRecord copyAt(long timestamp) {
        return new TimedCounter(this.value, timestamp);
    }
}
