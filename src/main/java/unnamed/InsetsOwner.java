/*
 * Holds insets values for the bars, the keyboard and the keyboard's animation targets. applyInsets
 * refreshes the bars and the keyboard from a WindowInsetsCompat and leaves the targets and
 * consumeInsets as they are.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window insets of a view as states (Compose's WindowInsetsHolder): the bars, the keyboard,
 * and where the keyboard's animation goes to (primaryTarget) and comes from (secondaryTarget).
 * consumeInsets keeps the insets from the views below.
 */
public final class InsetsOwner {
    public final boolean consumeInsets;
    public final InsetsValue primaryTarget = new InsetsValue();
    public final InsetsValue secondaryTarget = new InsetsValue();
    public final InsetsValue systemBars = new InsetsValue();
    public final InsetsValue ime = new InsetsValue();

    public InsetsOwner(boolean consumeInsets) {
        this.consumeInsets = consumeInsets;
    }

    public static void applyInsets(InsetsOwner owner, WindowInsetsCompat insets) {
        // systemBars and ime are updated one after the other, from the same insets object.
        owner.systemBars.setInsets(InsetsCompat.wrap(insets.getInsets(WindowInsetsCompat.Type.systemBars())));
        owner.ime.setInsets(InsetsCompat.wrap(insets.getInsets(WindowInsetsCompat.Type.ime())));
    }
}
