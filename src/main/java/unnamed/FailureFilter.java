/*
 * A scope coroutine that returns false from childCancelled, so a failing child does not cancel
 * this scope or its siblings, as in a supervisor scope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FailureFilter extends ScopeCoroutine {
  @Override
  public final boolean childCancelled(Throwable cause) {
    return false;
  }

  public FailureFilter(Continuation completion, CoroutineContext context) {
    super(context, completion);
  }
}
