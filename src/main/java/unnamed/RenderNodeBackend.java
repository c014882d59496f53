/*
 * Backs a layer with one RenderNode named graphicsLayer; discard drops its recorded display list
 * while the final node itself stays.
 */
package unnamed;

import android.graphics.RenderNode;

/** Records a layer in a RenderNode (API 29 and above). */
public final class RenderNodeBackend implements LayerBackend {
    public final RenderNode renderNode = new RenderNode("graphicsLayer");

    @Override
    public void discard() {
        renderNode.discardDisplayList();
    }
}
