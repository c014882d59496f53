/*
 * Wraps a mutable ArrayList, so everyone holding this object shares the same items.
 */
package unnamed;

import java.util.ArrayList;

/** A growable list of pending items. */
public final class ListHolder {
    public final ArrayList<Object> items = new ArrayList<>();
}
