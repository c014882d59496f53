package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairingAction implements Function2 {
    public final ResultProvider context;
    public final Modifier sink;
    public final long offset;
    public final int flags;

    public PairingAction(ResultProvider executionContext, Modifier layoutNodeRef, long j, int i) {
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
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int key = ComposeOps.updateChangedFlags(this.flags | 1);
        Indicators.circularProgress(this.context, this.sink, this.offset, (Composer) obj, key);
        return Unit.INSTANCE;
    }
}
