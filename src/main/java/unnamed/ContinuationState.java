package unnamed;

public final class ContinuationState extends ContinuationImpl {
    public FrameHolder frame;
    public final SuspendFunction owner;
    public Object[] slots;
    public int index;
    public int pending;
    public Object value;
    public int flags;

    public ContinuationState(SuspendFunction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of flags before re-entering owner with this state as continuation; the
        // result sits in value.
        this.flags |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
