/*
 * Coroutine exception handler that discards every exception it receives, registered under whatever
 * context key its constructor is given.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class IgnoringExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  @Override // kotlinx.coroutines.CoroutineExceptionHandler
  public final void handleException(CoroutineContext context, Throwable exception) {}

  public IgnoringExceptionHandler(CoroutineContext.Key key) {
    super(key);
  }
}
