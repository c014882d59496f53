/*
 * Node setting that keeps a one-argument block and, when applied, calls it with the target node,
 * so the block decides what is set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Runs a semantics block on its node, such as setting its content description. */
public final class SemanticsElement implements NodeSetting {
    public final Function1 block;

    public SemanticsElement(Function1 block) {
        this.block = block;
    }

    @Override
    public void applyTo(SortableNode node) {
        block.invoke(node);
    }
}
