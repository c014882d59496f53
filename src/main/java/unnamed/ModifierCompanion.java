package unnamed;

import java.util.List;

/** The empty modifier. */
public final class ModifierCompanion implements LayoutNodeRef {
    public static final ModifierCompanion Empty = new ModifierCompanion();

    private ModifierCompanion() {
    }

    @Override
    public LayoutNodeRef then(LayoutNodeRef other) {
        return other;
    }

    @Override
    public void collectElements(List<LayoutNodeRef> out) {
    }
}
