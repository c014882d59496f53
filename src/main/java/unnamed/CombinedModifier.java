/*
 * Joins two modifiers so that flattening adds every element of outer before any element of inner,
 * keeping the chain in order.
 */
package unnamed;

import java.util.List;

/** Two modifier chains, outer then inner. */
public final class CombinedModifier implements Modifier {
    public final Modifier outer;
    public final Modifier inner;

    public CombinedModifier(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void collectElements(List<Modifier> out) {
        // Outer goes first, so its elements land earlier in out.
        outer.collectElements(out);
        inner.collectElements(out);
    }
}
