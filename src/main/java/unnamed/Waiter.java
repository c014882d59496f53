/*
 * resume and cancel are the two ways a waiting caller is ended.
 */
package unnamed;

/** Someone waiting for the next frame: resumed with a value, or cancelled. */
public interface Waiter {
    void resume(Object value);

    void cancel(Throwable cause);
}
