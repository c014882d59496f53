/*
 * Exposes one shared IgnoringExceptionHandler keyed by CoroutineExceptionHandler.Key, with only
 * static state.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlers {
    /**
     * One shared instance, built from CoroutineExceptionHandler.Key when the class loads.
     */
    public static final IgnoringExceptionHandler DEFAULT = new IgnoringExceptionHandler(CoroutineExceptionHandler.Key);
}
