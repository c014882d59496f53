/*
 * Returns the id of the thread that calls currentThreadId.
 */
package unnamed;

public abstract class ThreadIds {
    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
