/*
 * Read-only holder whose getValue returns an untyped Object for the caller to cast.
 */
package unnamed;

/** A value that can be read; the emoji load state is a Boolean. */
public interface ObservedState {
    Object getValue();
}
