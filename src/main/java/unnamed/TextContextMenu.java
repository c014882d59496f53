package unnamed;

/** The context menu of a text field: onItemClick gets the key of the item the user picks. */
public final class TextContextMenu {
    public final Anchor onItemClick;

    public TextContextMenu(Anchor onItemClick) {
        this.onItemClick = onItemClick;
    }
}
