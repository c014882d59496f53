/*
 * Runs the bodies of three suspend call sites through one function value whose two untyped
 * arguments are cast by kind. Kind 0 feeds a flow into a StateScope for FlowState, kind 1 runs a
 * PendingTask before another suspend block, and any other kind wraps SuspendVerifier.execute. A
 * wrong argument type fails with ClassCastException when the block is invoked, not when it is
 * constructed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// Three suspend blocks sharing one class; [kind] selects which one runs.
internal class SuspendBlock(
    private val arg1: Any,
    private val arg2: Any,
    private val kind: Byte,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(data: Any?) {
        // Any kind other than 0 or 1 takes the set-up and tear-down branch.
        when (kind.toInt()) {
            0 -> {
                // Collects the flow directly, or inside `context` when one is given.
                val context = arg1 as CoroutineContext
                val flow = arg2 as Flow<Any?>
                // An empty context skips withContext, so the flow is collected in the caller's own
                // context.
                if (context == EmptyCoroutineContext) {
                    flow.collect(ProducerCollector(data as StateScope, 0))
                } else {
                    // withContext suspends until the flow completes or fails, so kind 0 returns
                    // only when collection ends.
                    withContext(context, ProducerCollectBlock(flow, data as StateScope, null, 18))
                }
            }
            1 -> {
                // Waits for the task, then runs the block with the same argument.
                (arg1 as PendingTask).await()
                (arg2 as suspend (Any?) -> Any?).invoke(data)
            }
            else -> {
                // Runs the callback between its optional set-up and tear-down steps; tear-down also runs on failure.
                val callback = arg1 as SuspendCallback
                var thrown: Throwable? = null
                try {
                    // Set-up sits inside the try, so a failing set-up skips execute but still
                    // reaches tear-down.
                    callback.setUp?.run()
                    (arg2 as SuspendVerifier).execute(callback)
                } catch (e: Throwable) {
                    // Catching Throwable also holds a CancellationException, which is rethrown
                    // after tear-down rather than lost.
                    thrown = e
                }
                // Tear-down runs whether set-up or execute threw; if tear-down itself throws, the
                // earlier failure is not rethrown.
                callback.tearDown?.finish()
                thrown?.let { throw it }
            }
        }
    }
}
