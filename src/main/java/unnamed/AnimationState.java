/*
 * Immutable: all five fields are final and set once by the constructor. The values are plain
 * Objects, so their type is whatever the converter handles.
 */
package unnamed;

/** An animation from an initial to a target value under a spec. */
public final class AnimationState {
    public final FiniteAnimationSpec spec;
    public final TwoWayConverter converter;
    public final Object initialValue;
    public final Object targetValue;
    public final Object initialVelocity;

    public AnimationState(FiniteAnimationSpec spec, TwoWayConverter converter, Object initialValue, Object targetValue, Object initialVelocity) {
        this.spec = spec;
        this.converter = converter;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.initialVelocity = initialVelocity;
    }
}
