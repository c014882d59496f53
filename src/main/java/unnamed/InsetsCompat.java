/*
 * Helpers that turn a string resource id into text through the composition's context, and androidx
 * Insets into an IntBounds.
 */
package unnamed;

import android.content.Context;

public abstract class InsetsCompat {
    /** A string resource of the composition's context. */
    public static String stringResource(int id, Composer composer) {
        return ((Context) composer.consume(AndroidLocals.context)).getString(id);
    }


    /** The insets as a rectangle of pixels. */
    public static IntBounds wrap(androidx.core.graphics.Insets insets) {
        // The edges keep the androidx order: left, top, right, bottom.
        return new IntBounds(insets.left, insets.top, insets.right, insets.bottom);
    }
}
