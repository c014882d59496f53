/*
 * Emits a node of size 40 whose ProgressDrawer paints the indicator in the given colour.
 */
package unnamed;

/** Busy indicators. */
public abstract class Indicators {
    private static final int PROGRESS_KEY = 693286680;

    /** A turning arc of 40 dp in color (Compose's CircularProgressIndicator); progress is not shown. */
    public static void circularProgress(ResultProvider progress, Modifier modifier, long color, Composer composer, int changed) {
        composer.startGroup(PROGRESS_KEY);
        // The size of 40 is added on top of the caller's modifier.
        SortableNode node = ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE, SizeModifiers.size(modifier, 40));
        node.drawer = new ProgressDrawer(color);
        composer.end(true);
        composer.endRestartGroup();
    }
}
