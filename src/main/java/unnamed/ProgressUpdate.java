package unnamed;

import kotlin.Unit;

public final class ProgressUpdate implements BinaryFunction {
    public final ResultProvider progress;
    public final LayoutNodeRef modifier;
    public final long color;
    public final int flags;

    public ProgressUpdate(ResultProvider progress, LayoutNodeRef modifier, long color, int flags) {
        this.progress = progress;
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
    }

    /**
     * The second argument must be a non-null Integer but is otherwise unused. Bit 0 is always set
     * in flags before the key is made.
     */
    @Override
    public final Object accept(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int key = ComposeOps.updateChangedFlags(this.flags | 1);
        Indicators.circularProgress(this.progress, this.modifier, this.color, (ScopeRef) composer, key);
        return Unit.INSTANCE;
    }
}
