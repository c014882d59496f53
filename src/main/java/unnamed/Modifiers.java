/*
 * The padding helpers each append one PaddingElement holding start, top, end and bottom; they
 * differ in which sides they set and how the defaults bitmask zeroes sides. divider lays out a
 * full-width spacer of fixed height and attaches a drawer with the colour.
 */
package unnamed;

/** Padding modifiers, and the divider. */
public abstract class Modifiers {
    /** Padding: horizontal on start and end, vertical on top and bottom; bit 0 of defaults leaves horizontal 0. */
    public static Modifier paddingOptional(Modifier modifier, float horizontal, float vertical, int defaults) {
        // Example: defaults 1 with horizontal 8 and vertical 4 gives padding 0, 4, 0, 4.
        if ((defaults & 1) != 0) {
            horizontal = 0.0f;
        }
        return paddingSymmetric(modifier, horizontal, vertical);
    }

    public static Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return modifier.then(new PaddingElement(horizontal, vertical, horizontal, vertical));
    }

    /** Padding at the start, top and bottom; a bit of defaults leaves that side 0 (bit 0 start...). */
    public static Modifier paddingStartTopBottom(Modifier modifier, float start, float top, float bottom, int defaults) {
        // Bit 0 zeroes start, bit 1 zeroes top and bit 2 zeroes bottom; end is always 0. Example:
        // defaults 6 with start 16, top 8 and bottom 8 gives start 16 and every other side 0.
        return modifier.then(new PaddingElement((defaults & 1) != 0 ? 0.0f : start, (defaults & 2) != 0 ? 0.0f : top, 0.0f,
                (defaults & 4) != 0 ? 0.0f : bottom));
    }

    /** The same padding on every side. */
    public static Modifier padding(Modifier modifier, float all) {
        return modifier.then(new PaddingElement(all, all, all, all));
    }

    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new PaddingElement(start, top, end, bottom));
    }

    /** The modifier as the node gets it; nothing here is composed lazily. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return modifier;
    }

    /** A horizontal line across the width; a thickness of 0 is the default 1 dp. */
    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        // Zero or a negative thickness falls back to 1.
        float dp = thickness > 0 ? thickness : 1.0f;
        // A null modifier is treated as the empty one.
        Modifier base = modifier != null ? modifier : ModifierCompanion.Empty;
        // The node gets SpacerMeasure with a modifier that fills the width at a height of dp; the
        // drawer is set on the node that startLayout returns.
        SortableNode node = ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE,
                SizeModifiers.height(base.then(SizeModifiers.FillHorizontal), dp));
        node.drawer = new DividerDrawer(color);
        // Closes the layout group opened by startLayout; nothing is emitted inside it.
        composer.end(true);
    }
}
