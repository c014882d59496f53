/*
 * Captures the arguments of an animated content call and replays them with the given composer each
 * time it is invoked, returning Unit.
 */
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
    public final Object targetState;
    public final Modifier modifier;
    public final Function1 transitionSpec;
    public final BiasAlignment contentAlignment;
    public final String label;
    public final Function1 contentKey;
    public final ActionRef content;

    /**
     * changed is accepted but not stored, and invoke does not use it.
     */
    public ScopedAction(Object targetState, Modifier modifier, Function1 transitionSpec, BiasAlignment contentAlignment, String label, Function1 contentKey, ActionRef content, int changed) {
        super(2);
        this.targetState = targetState;
        this.modifier = modifier;
        this.transitionSpec = transitionSpec;
        this.contentAlignment = contentAlignment;
        this.label = label;
        this.contentKey = contentKey;
        this.content = content;
    }

    @Override

    public final Object invoke(Object currentComposer, Object changed) {
        Composer composer = (Composer)currentComposer;
        ((Number)changed).intValue();
        // The flags are derived from the fixed value 1597825 on every call, not from the caller's
        // changed argument.
        int flags = ComposeOps.updateChangedFlags(1597825);
        AnimatedContents.animatedContent(this.targetState, this.modifier, this.transitionSpec, this.contentAlignment, this.label, this.contentKey, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
