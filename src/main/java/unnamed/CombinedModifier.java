package unnamed;

import java.util.List;

/** Two modifier chains, outer then inner. */
public final class CombinedModifier implements LayoutNodeRef {
    public final LayoutNodeRef outer;
    public final LayoutNodeRef inner;

    public CombinedModifier(LayoutNodeRef outer, LayoutNodeRef inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void collectElements(List<LayoutNodeRef> out) {
        outer.collectElements(out);
        inner.collectElements(out);
    }
}
