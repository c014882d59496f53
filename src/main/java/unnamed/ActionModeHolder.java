/*
 * Holds one ActionMode in a public mutable field, which starts null.
 */
package unnamed;

import android.view.ActionMode;

/** The text toolbar's action mode while it is shown. */
public final class ActionModeHolder {
    public ActionMode actionMode;
}
