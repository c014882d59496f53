/*
 * Result callback with one method for success and one for failure. LoaderRunnable implements it
 * and passes each call on to another callback.
 */
package unnamed;

/** Told when the emoji metadata has loaded, or why it could not. */
public interface LoaderCallback {
    void onSuccess(NsdAdvertiser metadata);

    void onError(Throwable error);
}
