package unnamed;

/** Runs a semantics block on its node, such as setting its content description. */
public final class SemanticsElement implements NodeSetting {
    public final Anchor block;

    public SemanticsElement(Anchor block) {
        this.block = block;
    }

    @Override
    public void applyTo(SortableNode node) {
        block.apply(node);
    }
}
