package unnamed;

import kotlin.Unit;

/**
 * Two-argument lambda (arity 2) that forwards its captured state and the scope to
 * AnimatedContents.animatedContent.
 */
public final class ScopedAction extends LambdaBase implements SuspendAction {
    public final Object targetState;
    public final LayoutNodeRef modifier;
    public final Anchor transitionSpec;
    public final BiasAlignment contentAlignment;
    public final String label;
    public final Anchor contentKey;
    public final ActionRef content;

    public ScopedAction(Object targetState, LayoutNodeRef modifier, Anchor transitionSpec, BiasAlignment contentAlignment, String label, Anchor contentKey, ActionRef content, int changed) {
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

    public final Object invoke(Object composer, Object changed) {
        ScopeRef scope = (ScopeRef)composer;
        ((Number)changed).intValue();
        // The key passed on is derived from this fixed constant.
        int flags = ComposeOps.updateChangedFlags(1597825);
        AnimatedContents.animatedContent(this.targetState, this.modifier, this.transitionSpec, this.contentAlignment, this.label, this.contentKey, this.content, scope, flags);
        return Unit.INSTANCE;
    }
}
