/*
 * A weight value, with shared constants for common weights, that turns itself into a platform
 * Typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

/** A font weight, 100 to 900. */
public final class FontWeights {
    public static final FontWeights Regular = new FontWeights(400);
    public static final FontWeights Medium = new FontWeights(500);
    public static final FontWeights SemiBold = new FontWeights(600);
    public static final FontWeights Bold = new FontWeights(700);
    public final int weight;

    public FontWeights(int weight) {
        this.weight = weight;
    }

    public Typeface typeface() {
        // API 28 added Typeface.create with an explicit weight, so there 500 gives a true medium
        // face.
        if (Build.VERSION.SDK_INT >= 28) {
            return Typeface.create(Typeface.DEFAULT, weight, false);
        }
        // Older releases offer only regular and bold, so 600 and above is bold and anything lower,
        // such as Medium 500, falls back to regular.
        return weight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }
}
