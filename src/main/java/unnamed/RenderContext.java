// NEEDS-MERGE: owned by UIF (created early: the hub reaches it through JsonParser and DelayedEasing)
package unnamed;

/** What an animation spec is vectorized for. */
public final class RenderContext {
}
