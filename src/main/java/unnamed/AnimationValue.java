/*
 * Readers call getValue for the current value; its type is left to each implementation.
 */
package unnamed;

/** The current value of an animation. */
public interface AnimationValue {
    Object getValue();
}
