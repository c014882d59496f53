package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads and writes go straight to the wrapped state; only the coroutine context reported by getCoroutineContext()
 * comes from this wrapper.
 */
public final class ContextDelegatingState implements ValueHolder, CoroutineScope {
    public final ValueHolder state;
    public final CoroutineContext coroutineContext;

    public ContextDelegatingState(ValueHolder state, CoroutineContext coroutineContext) {
        this.state = state;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }

    @Override
    public final void setValue(Object value) {
        this.state.setValue(value);
    }
}
