/*
 * One callback with no arguments or result; each implementation holds whatever it must undo.
 */
package unnamed;

/** What an effect leaves to be undone when it leaves the composition. */
public interface Disposer {
    void dispose();
}
