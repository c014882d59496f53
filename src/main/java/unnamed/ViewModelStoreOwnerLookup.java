/*
 * Walks from a view up through its parents and returns the first view model store owner tag found,
 * or null if none is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import app.ixredex.android.R;

/** Finds the view model store owner tagged on a view or the nearest of its parents. */
public abstract class ViewModelStoreOwnerLookup {
    public static Object find(View view) {
        while (view != null) {
            // The lookup key is a resource id, so the tag must have been set with that same id.
            Object owner = view.getTag(R.id.view_tree_view_model_store_owner);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = view.getParent();
            // The top of a hierarchy has a parent that is not a View, which ends the walk.
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
