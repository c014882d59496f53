/*
 * Sets the node's label to text and returns Unit; invoke expects a SortableNode and does not read
 * kind.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A semantics block; kind 2 gives its node the text as content description. */
public final class ContentDescription implements Function1 {
    public final String text;
    public final byte kind;

    public ContentDescription(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node) {
        ((SortableNode) node).label = text;
        return kotlin.Unit.INSTANCE;
    }
}
