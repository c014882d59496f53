/*
 * Stores the arguments for a circular progress indicator. When invoked with a composer, it calls
 * Indicators.circularProgress again with those stored values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * progress, modifier, color and flags are final, so every call uses the values given at
 * construction.
 */
public final class ProgressUpdate implements Function2 {
    public final ResultProvider progress;
    public final Modifier modifier;
    public final long color;
    public final int flags;

    public ProgressUpdate(ResultProvider progress, Modifier modifier, long color, int flags) {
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
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int key = ComposeOps.updateChangedFlags(this.flags | 1);
        Indicators.circularProgress(this.progress, this.modifier, this.color, (Composer) composer, key);
        return Unit.INSTANCE;
    }
}
