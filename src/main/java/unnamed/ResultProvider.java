/*
 * Single-method interface: provide takes no argument and returns an Object, which may be any
 * result the caller wants.
 */
package unnamed;

/** A no-argument callback that returns a value (an action, a click handler, a dismiss handler). */
public interface ResultProvider {
    Object provide();
}
