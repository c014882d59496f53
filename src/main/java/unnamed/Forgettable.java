/*
 * Callbacks for a remembered value; onRemembered does nothing by default, and onForgotten must be
 * implemented.
 */
package unnamed;

/** A remembered value that wants to know when it enters and leaves the composition (Compose's RememberObserver). */
public interface Forgettable {
    default void onRemembered() {
    }

    void onForgotten();
}
