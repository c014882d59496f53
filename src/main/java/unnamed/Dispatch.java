package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class Dispatch {
    /**
     * Starts block in scope (kotlinx's launch). Bit 0 of defaults leaves the context empty and bit 1
     * starts it at once.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** Pads by the safe-drawing insets: bars, cutout and keyboard (safeDrawingPadding). */
    public static LayoutNodeRef safePadding(LayoutNodeRef modifier) {
        return modifier.then(SafePaddingElement.INSTANCE);
    }
}
