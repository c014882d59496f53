/*
 * A single float-to-float method, so a lambda can implement it.
 */
package unnamed;

/** Maps the fraction of an animation's time to the fraction of its change (Compose's Easing). */
public interface EasingCurve {
    float ease(float fraction);
}
