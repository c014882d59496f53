package unnamed;

/** A semantics block; kind 2 gives its node the text as content description. */
public final class ContentDescription implements Anchor {
    public final String text;
    public final byte kind;

    public ContentDescription(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object apply(Object node) {
        ((SortableNode) node).label = text;
        return kotlin.Unit.INSTANCE;
    }
}
