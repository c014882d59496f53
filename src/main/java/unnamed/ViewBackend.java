/*
 * Creates a plain child view for a layer as soon as it is constructed and adds it to the host;
 * discard takes it out again.
 */
package unnamed;

import android.view.View;

/** Records a layer in a child view of the layer container. */
public final class ViewBackend implements LayerBackend {
    public final LayerHost host;
    public final View view;

    public ViewBackend(LayerHost host) {
        this.host = host;
        // The host must itself be a View, or the cast throws; the new view uses the host's
        // context.
        this.view = new View(((View) host).getContext());
        host.addLayerView(view);
    }

    @Override
    public void discard() {
        // The view field still refers to the removed view afterwards.
        host.removeLayerView(view);
    }
}
