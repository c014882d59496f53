/*
 * A chain of immutable maps, each holding one key and value and pointing to its parent, with EMPTY
 * at the root.
 */
package unnamed;

/** The values provided at a point of the composition: each map adds one value to its parent's. */
public final class LocalsMap {
    public static final LocalsMap EMPTY = new LocalsMap(null, null, null);
    private final LocalsMap parent;
    private final LocalKey key;
    private final Object value;

    private LocalsMap(LocalsMap parent, LocalKey key, Object value) {
        this.parent = parent;
        this.key = key;
        this.value = value;
    }

    public LocalsMap plus(LocalKey key, Object value) {
        // The parent is never changed, so it stays valid after this returns.
        return new LocalsMap(this, key, value);
    }

    public Object get(LocalKey key) {
        // Walks from this map toward the root, so the newest value for a key wins. Example:
        // EMPTY.plus(k, 1).plus(k, 2).get(k) gives 2. The walk ends at the first map with no key,
        // normally EMPTY, and then returns the key's default.
        for (LocalsMap map = this; map.key != null; map = map.parent) {
            if (map.key == key) {
                return map.value;
            }
        }
        return key.defaultValue;
    }
}
