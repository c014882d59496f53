/*
 * Gives access to the newest record and adds new records at the head of the chain.
 */
package unnamed;

/** An object whose value is kept in a chain of state records (Compose's StateObject). */
public interface StateObject {
    StateRecord getFirstStateRecord();

    void prependStateRecord(StateRecord record);
}
