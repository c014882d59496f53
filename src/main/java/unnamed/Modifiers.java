package unnamed;

/** Padding modifiers, and the divider. */
public abstract class Modifiers {
    /** Padding: horizontal on start and end, vertical on top and bottom; bit 0 of defaults leaves horizontal 0. */
    public static LayoutNodeRef paddingOptional(LayoutNodeRef modifier, float horizontal, float vertical, int defaults) {
        if ((defaults & 1) != 0) {
            horizontal = 0.0f;
        }
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    public static LayoutNodeRef paddingSymmetric(LayoutNodeRef modifier, float horizontal, float vertical) {
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /** Padding at the start, top and bottom; a bit of defaults leaves that side 0 (bit 0 start...). */
    public static LayoutNodeRef paddingStartTopBottom(LayoutNodeRef modifier, float start, float top, float bottom, int defaults) {
        return modifier.then(new PaddingElement((defaults & 1) != 0 ? 0.0f : start, (defaults & 2) != 0 ? 0.0f : top, 0.0f,
                (defaults & 4) != 0 ? 0.0f : bottom));
    }

    /** The same padding on every side. */
    public static LayoutNodeRef padding(LayoutNodeRef modifier, float all) {
        return modifier.then(new PaddingElement(all, all, all, all));
    }

    public static LayoutNodeRef padding(LayoutNodeRef modifier, float start, float top, float end, float bottom) {
        return modifier.then(new PaddingElement(start, top, end, bottom));
    }

    /** The modifier as the node gets it; nothing here is composed lazily. */
    public static LayoutNodeRef materialize(ScopeRef composer, LayoutNodeRef modifier) {
        return modifier;
    }

    /** A horizontal line across the width; a thickness of 0 is the default 1 dp. */
    public static void divider(LayoutNodeRef modifier, float thickness, long color, ScopeRef composer, int changed) {
        float dp = thickness > 0 ? thickness : 1.0f;
        LayoutNodeRef base = modifier != null ? modifier : ModifierCompanion.Empty;
        SortableNode node = ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE,
                SizeModifiers.height(base.then(SizeModifiers.FillHorizontal), dp));
        node.drawer = new DividerDrawer(color);
        composer.end(true);
    }
}
