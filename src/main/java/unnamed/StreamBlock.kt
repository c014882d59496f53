/*
 * Launches three sibling collectors in the given scope, each delivering to a StreamUiUpdater whose
 * kind picks the handler; all of them stop when that scope is cancelled.
 */
package unnamed

import app.ixredex.android.stream.StreamActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The stream view's collectors (kind 3), for as long as its scope lives: the status closes the view
 * when streaming stops, the stream start sizes the picture (with no explicit size) and sets cursor
 * and watermark, and the stats go to the overlay when showStats is on.
 */
class StreamBlock(val activity: StreamActivity, completion: Continuation<*>?, val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = activity.viewModel
        scope.launch { manager.statusFlow.collect(StreamUiUpdater(activity, 0)) }
        // Stream values are wrapped in a PairValue with a null second part, so the updater always
        // receives pairs.
        scope.launch {
            (manager.activeStreamFlow as StateFlow<Any?>).map { PairValue(it, null) }
                .collect(StreamUiUpdater(activity, 1))
        }
        scope.launch {
            // combine emits whenever either the stats or the show flag changes, pairing the latest
            // value of each.
            combine(manager.statsFlow as StateFlow<Any?>, manager.showStatsFlow as StateFlow<Any?>) { stats, show ->
                PairValue(stats, show)
            }.collect(StreamUiUpdater(activity, 2))
        }
    }
}
