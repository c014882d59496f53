/*
 * Lets layer code attach and detach views without knowing the container.
 */
package unnamed;

import android.view.View;

/** The view that holds the views of view-backed layers. */
public interface LayerHost {
    void addLayerView(View view);

    void removeLayerView(View view);
}
