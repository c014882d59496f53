package unnamed;

public abstract class ClickableHelper {
    /** Adds the semantics the block sets (the label of a clickable area). */
    public static LayoutNodeRef semantics(LayoutNodeRef modifier, Anchor block) {
        return modifier.then(new SemanticsElement(block));
    }
}
