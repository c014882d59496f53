package unnamed;

public final class PairingAction implements BinaryFunction {
    public final ExecutionContext context;
    public final LayoutNodeRef sink;
    public final long offset;
    public final int flags;

    public PairingAction(ExecutionContext executionContext, LayoutNodeRef layoutNodeRef, long j, int i) {
        this.context = executionContext;
        this.sink = layoutNodeRef;
        this.offset = j;
        this.flags = i;
    }

    /**
     * The second argument must be a non-null Integer but is otherwise unused. Bit 0 is always set
     * in flags before the key is made.
     */
    @Override
    public final Object accept(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int key = KeyUtils.toKey(this.flags | 1);
        LayoutOps.apply(this.context, this.sink, this.offset, (ScopeRef) obj, key);
        return UnitResult.INSTANCE;
    }
}
