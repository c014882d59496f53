package unnamed;

/**
 * Reads and writes go straight to the wrapped state; only the coroutine context reported by f()
 * comes from this wrapper.
 */
public final class ContextDelegatingState implements co0, rp {
    public final co0 state;
    public final hp coroutineContext;

    public ContextDelegatingState(co0 state, hp coroutineContext) {
        this.state = state;
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final hp f() {
        return this.coroutineContext;
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }

    @Override
    public final void setValue(Object obj) {
        this.state.setValue(obj);
    }
}
