/*
 * Its one method, current, returns the value as of each call.
 */
package unnamed;

/** Something that reads a current value. */
public interface StateSource {
    Object current();
}
