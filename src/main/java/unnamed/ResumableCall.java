package unnamed;

public final class ResumableCall extends Continuation2 {
    public Object result;
    public int stateBits;
    public CoroutineFlow flow;

    public ResumableCall(Continuation continuation) {
        super(continuation);
    }

    @Override

    public final Object resume(Object object) {
        this.result = object;
        // The sign bit of stateBits marks a resumed call before the state machine is re-entered
        // with this result.
        this.stateBits |= Integer.MIN_VALUE;
        return MathUtils.runStateMachine(null, this);
    }
}
