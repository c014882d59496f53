package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda (arity 2) that forwards its captured state and the scope to
 * AnimatedContents.animatedContent.
 */
public final class ScopedAction extends Lambda implements Function2 {
    public final Object owner;
    public final Modifier store;
    public final Function1 source;
    public final HorizontalAlignment callback;
    public final String label;
    public final Function1 fallback;
    public final ActionRef initializer;

    public ScopedAction(Object objectRef, Modifier layoutNodeRef, Function1 anchor, HorizontalAlignment function2, String string, Function1 anchor2, ActionRef actionRef, int n) {
        super(2);
        this.owner = objectRef;
        this.store = layoutNodeRef;
        this.source = anchor;
        this.callback = function2;
        this.label = string;
        this.fallback = anchor2;
        this.initializer = actionRef;
    }

    @Override

    public final Object invoke(Object object, Object object2) {
        Composer scopeRef = (Composer)object;
        ((Number)object2).intValue();
        // The key passed on is derived from this fixed constant.
        int n = ComposeOps.updateChangedFlags(1597825);
        AnimatedContents.animatedContent(this.owner, this.store, this.source, this.callback, this.label, this.fallback, this.initializer, scopeRef, n);
        return Unit.INSTANCE;
    }
}
