/*
 * Keeps MainActivity's screen timeout in step with its lifecycle, its licence and the session
 * status. Lifecycle events become a deduplicated resumed flag. collectLatest cancels the inner
 * licence-and-status collection whenever that flag changes, so a timeout is set only while the
 * activity is resumed.
 */
package unnamed

import app.ixredex.android.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Suspend blocks an activity starts. Kind 2: while MainActivity is resumed, keeps its screen on
 * by the licence and the session status: off without a licence, ten minutes while no stream runs
 * (a Mac pairing or connected included), and held for as long as a stream runs.
 */
class StartBlock(private val target: Any, private val unused: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = target as MainActivity
        val container = AppContainer.of(activity)
        val resumed = callbackFlow {
            // Every lifecycle event sends whether the state is RESUMED, and distinctUntilChanged
            // passes on only the changes; several events while resumed give a single true.
            activity.lifecycle.addObserver(LifecycleObserver { trySend(activity.lifecycle.currentState == LifecycleState.RESUMED) })
            awaitClose { }
        }.distinctUntilChanged()
        resumed.collectLatest { isResumed ->
            if (isResumed) {
                combine(container.licenses.licenseFlow, container.ixreDexManager.statusFlow) { license, status ->
                    when {
                        // The licence is tested first, so a locked licence gives 0 even while
                        // idle; any status other than idle gives null.
                        !(license as LicenseState).unlocked -> 0L
                        status == IdleStatus.INSTANCE -> 600000L
                        else -> null
                    }
                }.collect { timeout -> activity.setScreenTimeout(timeout) }
            }
        }
    }
}
