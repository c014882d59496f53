/*
 * Composes a fixed-size clickable switch node. It reads the palette, wraps a size element in a
 * clickable that calls onToggle, and gives the node a fresh SwitchDrawer and an on or off label.
 */
package unnamed;

public abstract class Switches {
    private static final int SWITCH_KEY = 1580463220;

    /** An on/off switch; a tap calls onToggle, which sets the new value. */
    public static void toggle(boolean checked, ResultProvider onToggle, Composer composer) {
        composer.startGroup(SWITCH_KEY);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        SortableNode node = ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE,
                NodeUtils.clickable(new SizeElement(52, 32, 52, 32, true), true, onToggle));
        node.drawer = new SwitchDrawer(checked, palette);
        node.label = checked ? "on" : "off";
        composer.end(true);
        composer.endRestartGroup();
    }
}
