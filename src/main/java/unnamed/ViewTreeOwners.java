/*
 * Pairs the host view with its lifecycle owner, both kept as given.
 */
package unnamed;

import android.view.View;

/** The view a composition is shown in, and the lifecycle owner of that view. */
public final class ViewTreeOwners {
    public final View view;
    public final LifecycleOwner lifecycleOwner;

    public ViewTreeOwners(View view, LifecycleOwner lifecycleOwner) {
        this.view = view;
        this.lifecycleOwner = lifecycleOwner;
    }
}
