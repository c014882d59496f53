/*
 * Interface for an object that exposes the registry holding its lifecycle state.
 */
package unnamed;

/** Something with a lifecycle (androidx's LifecycleOwner). */
public interface LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
