/*
 * Starts a layout group with SpacerMeasure and closes it at once, so a spacer never has children.
 */
package unnamed;

public abstract class Spacers {
    /** Empty space, sized by the modifier. */
    public static void Spacer(Composer composer, Modifier modifier) {
        ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE, modifier);
        composer.end(true);
    }
}
