/*
 * Wraps one final key object, the value a menu's click callback receives.
 */
package unnamed;

/** An item of a text context menu (cut, copy, paste, select all...). */
public final class TextContextMenuItem {
    public final Object key;

    public TextContextMenuItem(Object key) {
        this.key = key;
    }
}
