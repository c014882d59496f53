/*
 * Emits a vector icon as a layout node sized to the icon's defaults, which draws the icon through
 * an IconDrawer.
 */
package unnamed;

public abstract class Icon {
    private static final int ICON_KEY = -126890956;

    /**
     * Shows a vector icon at its default size. Bit 3 of defaults leaves the tint to the
     * composition's content colour (bit 2, the modifier, is always the default).
     */
    public static void icon(VectorIcon icon, String contentDescription, long tint, Composer composer, int changed, int defaults) {
        composer.startGroup(ICON_KEY);
        if ((defaults & 8) != 0) {
            tint = ((Palette) composer.consume(MaterialLocals.palette)).content;
        }
        // The icon's default width and height are passed as both pairs of size bounds.
        SortableNode node = ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE,
                new SizeElement(icon.defaultWidth, icon.defaultHeight, icon.defaultWidth, icon.defaultHeight, true));
        node.drawer = new IconDrawer(icon, tint);
        // A null description leaves the node's label as it was.
        if (contentDescription != null) {
            node.label = contentDescription;
        }
        composer.end(true);
        composer.endRestartGroup();
    }
}
