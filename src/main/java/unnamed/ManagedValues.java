/*
 * A map of values together with the flags that track where it is in use.
 */
package unnamed;

import java.util.HashMap;

/** Values kept across compositions while they are out of use; installed in one composition at a time. */
public final class ManagedValues {
    public final HashMap<Object, Object> values = new HashMap<>();
    public boolean disposed;
    public boolean entered;

    /** Readies the store for a composition: values kept from the last one stay available. */
    public void prepare() {
        // Only the disposed flag is reset; the values map and the entered flag keep what they had.
        disposed = false;
    }
}
