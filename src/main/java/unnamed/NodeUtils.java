/*
 * Modifier factories that each append one element, plus composition helpers. rememberScrollState
 * keeps a ScrollState in the composer's remembered slot under a fixed group key and creates it
 * only when the slot is empty. verticalScroll chains clip, scroll-gesture and scroll-layout
 * elements in that order. backHandler registers a handler with the composer.
 */
package unnamed;

/** Modifiers and effects the composables use. */
public abstract class NodeUtils {
    private static final int SCROLL_KEY = -1464256199;
    /** The converter float animations are vectorized with. */
    public static final TwoWayConverter floatConverter = new TwoWayConverter();

    /** Fills shape behind the content with color. */
    public static Modifier withBackground(Modifier modifier, long color, ShapeRef shape) {
        return modifier.then(new BackgroundElement(color, null, shape, 2));
    }

    public static Modifier clickable(Modifier modifier, boolean enabled, ResultProvider onClick) {
        return modifier.then(new ClickableElement(enabled, onClick));
    }

    /** An outline of the given width and corner radius, in dp. */
    public static Modifier border(Modifier modifier, float width, long color, float radius) {
        return modifier.then(new BorderElement(width, color, radius));
    }

    /** A scroll state kept by the calling group (rememberScrollState). */
    public static ScrollState rememberScrollState(Composer composer) {
        // The group is opened and ended within this call, which keeps the composer's group nesting
        // balanced.
        composer.startReplaceGroup(SCROLL_KEY);
        Object state = composer.rememberedValue();
        // Empty marks a slot that was never written, so the same state is returned on later
        // compositions.
        if (state == RememberSlots.Empty) {
            state = new ScrollState(composer.host);
            composer.updateRememberedValue(state);
        }
        composer.end(false);
        return (ScrollState) state;
    }

    /** Vertical scrolling by the state: clipped, draggable, content as tall as it needs (verticalScroll). */
    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        // The order matters: the clip is outermost, then the gesture node, and the scroll layout
        // sits innermost around the content.
        return modifier.then(ClipElement.INSTANCE)
                .then(new NodeElement(state, ScrollOrientation.Vertical, true, false, FlingBehavior.DEFAULT))
                .then(new ScrollLayoutElement(state));
    }

    /**
     * Makes onBack the screen's system back action while the calling group is shown; the last
     * handler composed wins. The flag is a defaulted argument: the handler is always enabled.
     */
    public static void backHandler(boolean unused, ResultProvider onBack, Composer composer, int changed) {
        // Neither the flag nor changed is read.
        composer.addBackHandler(onBack);
    }

    /** A coroutine scope for the caller to remember; it ends when forgotten. */
    public static Object rememberTaskScope(Composer composer) {
        // Makes a new scope on every call without using the composer.
        return new TaskScope();
    }
}
