// NEEDS-MERGE: owned by UIF (created early: the hub reaches it through CleanupTask and AnimatedFloatState)
package unnamed;

/** An animation spec for one value. */
public interface SpecProvider extends Sampler {
}
