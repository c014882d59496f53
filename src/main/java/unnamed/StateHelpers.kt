/*
 * Implements collectAsState. A composition group remembers a FlowState seeded with the flow's
 * current value. Once remembered, the FlowState launches a coroutine that runs SuspendBlock kind
 * 0, which writes each emission into one ObservableValue through a StateScope and a
 * ProducerCollector. Forgetting the holder cancels that coroutine. The small types at the end are
 * what SuspendBlock's other kinds cast their arguments to: awaited tasks, and set-up and tear-down
 * callbacks.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** State helpers the composables call. */
object StateHelpers {
    private const val COLLECT_KEY = -1439883919

    /**
     * A state that follows the flow: its value now, then each value it emits while the calling
     * group stays in the composition (Compose's collectAsState).
     */
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer): ObservableValue {
        composer.startReplaceGroup(COLLECT_KEY)
        val changed = composer.changedInstance(flow)
        var holder = composer.rememberedValue()
        // A new holder is made on first composition, while the slot is still Empty, or when a
        // different flow instance is passed; otherwise the earlier holder and its state are
        // reused.
        if (changed || holder === RememberSlots.Empty) {
            // Seeding with flow.value gives readers the current value before collection starts,
            // and the empty context makes SuspendBlock collect without withContext.
            holder = FlowState(flow, flow.value, EmptyCoroutineContext)
            composer.updateRememberedValue(holder)
        }
        composer.end(false)
        return (holder as FlowState).state
    }
}

/** The remembered side of collectAsState: collects while remembered. */
class FlowState(
    private val flow: Flow<*>,
    initial: Any?,
    private val context: CoroutineContext,
) : Forgettable {
    @JvmField
    val state = ObservableValue(initial)
    private var job: Job? = null

    override fun onRemembered() {
        // Collection runs on the main dispatcher and starts at once when already on the main
        // thread; the job is kept so that onForgotten can stop it.
        job = CoroutineScope(Dispatchers.Main.immediate).launch {
            SuspendBlock(context, flow, 0).invoke(StateScope(state, this))
        }
    }

    override fun onForgotten() {
        // The state keeps the last value written, and clearing job makes a repeated call do
        // nothing.
        job?.cancel()
        job = null
    }
}

/** The scope a state producer runs in: it sets the state's value (Compose's ProduceStateScope). */
class StateScope(private val state: ObservableValue, scope: CoroutineScope) : CoroutineScope by scope {
    var value: Any?
        get() = state.value
        set(value) {
            state.value = value
        }
}

/** Collects into a state producer: kind 0 sets each value. */
class ProducerCollector(private val scope: StateScope, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}

/** The block withContext runs for a producer with its own context: collect the flow into it. */
class ProducerCollectBlock(
    private val flow: Flow<Any?>,
    private val scope: StateScope,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(context: CoroutineScope) {
        flow.collect(ProducerCollector(scope, 0))
    }
}

/** Passes each value on to the collector it wraps. */
class EmitterAdapter(private val collector: FlowCollector<Any?>, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The caller suspends until the wrapped collector returns, and that collector's exceptions
        // reach the emitter.
        collector.emit(value)
    }
}

/** A task another block waits for before it runs. */
interface PendingTask {
    suspend fun await()
}

/** A block run between an optional set-up and tear-down. */
class SuspendCallback(@JvmField val setUp: Runnable?, @JvmField val tearDown: TearDown?)

/** Ends what a SuspendCallback set up. */
fun interface TearDown {
    fun finish()
}

/** Runs the work of a SuspendCallback. */
fun interface SuspendVerifier {
    suspend fun execute(callback: SuspendCallback)
}
