/*
 * Pairs a keyframe value with its easing; KeyframesSpec converts the value and keeps the easing.
 */
package unnamed;

/** A keyframe's value and the easing from it to the next one. */
public final class Keyframe {
    public final Object value;
    public final EasingCurve easing;

    public Keyframe(Object value, EasingCurve easing) {
        this.value = value;
        this.easing = easing;
    }
}
