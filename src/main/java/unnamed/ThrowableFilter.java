/*
 * Coroutine scope on the caller's context whose childCancelled always returns false, so a failing
 * child does not cancel it that way.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ThrowableFilter
extends ScopeCoroutine {
    public ThrowableFilter(Continuation continuation) {
        super(continuation.getContext(), continuation);
    }

    @Override
    public final boolean childCancelled(Throwable throwable) {
        return false;
    }
}
