/*
 * Small helpers used by composables: clickable and card append elements to a chain, currentTint
 * reads the palette from composition locals, and four ActionRef constants carry dialog texts.
 */
package unnamed;

public abstract class ModifierUtils {
    public static VectorIcon cachedArrowBack;
    /** Title and text of the licence dialog, and of the trusted-Macs dialog (Alt). */
    public static final ActionRef LicenseDialogTitle = new ActionRef(-1583937473, true, new DialogText((byte) 0));
    public static final ActionRef LicenseDialogText = new ActionRef(-1583937472, true, new DialogText((byte) 1));
    public static final ActionRef DevicesDialogTitle = new ActionRef(-1583937471, true, new DialogText((byte) 2));
    public static final ActionRef DevicesDialogText = new ActionRef(-1583937470, true, new DialogText((byte) 3));

    /** Makes the area clickable; bit 0 of defaults leaves it enabled. */
    public static Modifier clickable(Modifier modifier, boolean enabled, Object onClickLabel, ResultProvider onClick, int defaults) {
        // A set bit 0 overrides the passed flag, so defaults 1 with enabled false still gives an
        // enabled area; onClickLabel is not passed on.
        return NodeUtils.clickable(modifier, (defaults & 1) != 0 || enabled, onClick);
    }

    /** A settings section's card, flat on compact screens. */
    public static Modifier card(Modifier modifier, boolean compact, float radius) {
        return modifier.then(new CardElement(compact, radius));
    }

    /** The colour of secondary text and icons. */
    public static long currentTint(Composer composer) {
        // The palette comes from the composer's locals, and only its secondaryContent value is
        // returned.
        return ((Palette) composer.consume(MaterialLocals.palette)).secondaryContent;
    }
}
