/*
 * Immutable pair of a selector object and a kind byte; having no equals of its own, instances
 * compare by identity.
 */
package unnamed;

/** A value key built from the selector that gives its default, tagged by kind. */
public final class SelectorWrapper {
    public final Object selector;
    public final byte kind;

    public SelectorWrapper(Object selector, byte kind) {
        this.selector = selector;
        this.kind = kind;
    }
}
