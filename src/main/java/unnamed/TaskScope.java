/*
 * Supplies a coroutine scope tied to the composition: it lives while remembered and is cancelled
 * when forgotten.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/** A coroutine scope on the main thread that ends when it leaves the composition (rememberCoroutineScope). */
public final class TaskScope implements CoroutineScope, Forgettable {
    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope.
     */
    private final CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate());

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void onForgotten() {
        JobKt.cancel(context, null);
    }
}
