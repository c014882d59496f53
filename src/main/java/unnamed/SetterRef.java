/*
 * An empty type with only a package-private constructor: it holds no state and has no behaviour.
 */
package unnamed;

/**
 * A property set once on a node when it is first emitted. Nodes here are made anew on each
 * composition with the composer's values, so there is nothing left to set afterwards.
 */
public final class SetterRef {
    SetterRef() {
    }
}
