/*
 * entry starts out holding null, and the holder itself is final.
 */
package unnamed;

/** Holds the entry a tracker registered, until it ends. */
public final class Registration {
    public final ObservableValue entry = StateFactory.mutableStateOf(null);
}
