/*
 * Wraps one Interaction as an immutable key; equality stays object identity because equals is not
 * overridden.
 */
package unnamed;

/** A tracked interaction. */
public final class Entry {
    public final Interaction key;

    public Entry(Interaction key) {
        this.key = key;
    }
}
