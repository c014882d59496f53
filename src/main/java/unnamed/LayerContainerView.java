/*
 * Adds and removes layer views as ordinary children through LayerHost. onLayout places nothing, so
 * the children keep whatever bounds they already have.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Holds the views of view-backed layers; they draw themselves, so nothing is laid out here. */
public final class LayerContainerView extends ViewGroup implements LayerHost {
    public LayerContainerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void addLayerView(View view) {
        addView(view);
    }

    @Override
    public void removeLayerView(View view) {
        removeView(view);
    }
}
