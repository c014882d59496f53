/*
 * Has a single discard operation, which Layer.discard forwards to.
 */
package unnamed;

/** What records a layer's drawing. */
public interface LayerBackend {
    void discard();
}
