package unnamed;

public abstract class ClickableHelper {
    /** Adds the semantics the block sets (the label of a clickable area). */
    public static LayoutNodeRef onClick(LayoutNodeRef modifier, Anchor semantics) {
        return modifier.then(new SemanticsElement(semantics));
    }
}
