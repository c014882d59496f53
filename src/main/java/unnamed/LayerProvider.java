/*
 * An interface only: create supplies a Layer, and release hands one back.
 */
package unnamed;

/** Creates and releases the layers views draw into (Compose's GraphicsContext). */
public interface LayerProvider {
    Layer create();

    void release(Layer layer);
}
