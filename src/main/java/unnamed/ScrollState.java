/*
 * Holds a scroll offset and its limit; scrollBy moves the offset within 0..maxValue and returns
 * the part of the delta actually applied.
 */
package unnamed;

/** How far a scrolling container is scrolled, in pixels, and how far it can go (Compose's ScrollState). */
public final class ScrollState implements ScrollableState {
    public final ComposeHost host;
    public int value;
    public int maxValue;

    public ScrollState(ComposeHost host) {
        this.host = host;
    }

    @Override
    public float scrollBy(float delta) {
        // E.g. value 880, maxValue 900 and delta 50 give target 900, so 20 is returned.
        int target = Math.max(0, Math.min(maxValue, Math.round(value + delta)));
        int used = target - value;
        if (used != 0) {
            value = target;
            // Layout and redraw are requested only on a real change, and only when there is a
            // host.
            if (host != null) {
                host.requestLayout();
                host.invalidate();
            }
        }
        return used;
    }
}
