/*
 * Reports whether it can be clicked, and runs its handler on a tap while enabled.
 */
package unnamed;

/** Runs onClick when its area is tapped, while enabled. */
public final class ClickableNode extends LayoutModifierBase implements PointerHandler {
    public boolean enabled;
    public ResultProvider onClick;

    @Override
    public boolean isClickable() {
        return enabled;
    }

    @Override
    public boolean onClick() {
        // Returns false while disabled, so the tap is reported as not handled and the handler does
        // not run.
        if (!enabled) {
            return false;
        }
        onClick.provide();
        return true;
    }
}
