/*
 * The previous record goes in, and obtain decides what the next pass uses.
 */
package unnamed;

/** Gives the record to use for the next pass, reusing the previous one when it fits. */
public interface PassRecordFactory {
    PassRecord obtain(PassRecord previous);
}
