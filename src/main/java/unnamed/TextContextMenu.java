/*
 * Stores one untyped Function1 in a final field; whoever shows the menu invokes it with the chosen
 * item's key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The context menu of a text field: onItemClick gets the key of the item the user picks. */
public final class TextContextMenu {
    public final Function1 onItemClick;

    public TextContextMenu(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }
}
