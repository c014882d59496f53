/*
 * Notified after the resources of a scope have been closed.
 */
package unnamed;

/** Runs once the resources of a scope have been closed. */
public interface CloseCallback {
    void onClose();
}
