// NEEDS-MERGE: owned by UIF (created early: the hub reaches it through CleanupTask and AnimatedFloatState)
package unnamed;

/** The current value of an animation. */
public interface AnimationValue {
    Object getValue();
}
