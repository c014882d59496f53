package unnamed;

/** A record that a PassRecordFactory hands out. */
public interface PassRecord {
}
