/*
 * Walks up from a view through its parents and returns the first non-null tag stored under the
 * saved-state owner key, or null when the walk runs out.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import app.ixredex.android.R;

/** Finds the saved state registry owner tagged on a view or the nearest of its parents. */
public abstract class SavedStateOwnerLookup {
    public static Object find(View view) {
        while (view != null) {
            Object owner = view.getTag(R.id.view_tree_saved_state_registry_owner);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = view.getParent();
            // A parent that is not a View ends the walk, as at the top of the view tree.
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
