/*
 * Wraps a LayerBackend and forwards discard to it unchanged; released starts false.
 */
package unnamed;

/** A drawing layer and the backend that records it. */
public final class Layer {
    public final LayerBackend backend;
    public boolean released;

    public Layer(LayerBackend backend) {
        this.backend = backend;
    }

    public void discard() {
        backend.discard();
    }
}
