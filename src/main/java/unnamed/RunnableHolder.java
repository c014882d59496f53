/*
 * Mutable box for a single Runnable, left for other code to set, run and clear.
 */
package unnamed;

/** An action that waits to run once. */
public final class RunnableHolder {
    public Runnable pending;
}
