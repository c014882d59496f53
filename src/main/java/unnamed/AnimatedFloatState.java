/*
 * Holds a float animation from an initial to a target value and exposes its current value through
 * an observable state. The constructor seeds valueState with initialValue and builds an
 * AnimationState with the float converter; getValue reads only valueState, never the animation.
 */
package unnamed;

public final class AnimatedFloatState implements AnimationValue {
    public final AnimationOwner owner;
    public Float initialValue;
    public Float targetValue;
    public AnimationState animation;
    public final ObservableValue valueState;
    public long lastFrameTime;
    public boolean finished;
    public boolean running;

    public AnimatedFloatState(AnimationOwner owner, Float initialValue, Float targetValue, FiniteAnimationSpec specProvider) {
        this.owner = owner;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        // valueState starts at initialValue, and no code in this class writes to it again.
        this.valueState = StateFactory.mutableStateOf(this.initialValue);
        Float initial = this.initialValue;
        Float target = this.targetValue;
        TwoWayConverter converter = NodeUtils.floatConverter;
        // The animation runs from initialValue to targetValue using the default type converter.
        this.animation = new AnimationState(specProvider, converter, initial, target, null);
    }

    @Override

    public final Object getValue() {
        return this.valueState.getValue();
    }
}
