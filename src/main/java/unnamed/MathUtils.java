package unnamed;

import android.content.Context;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class MathUtils {
    /** The ints from start up to end, end left out. */
    public static IntRange rangeUntil(int start, int end) {
        return RangesKt.until(start, end);
    }

    /** Whether the screen is narrow (below 600 dp): a phone, or a tablet in split screen. */
    public static boolean isCompact(Composer composer) {
        // Reads the width through the composition's context, so the answer follows configuration
        // changes such as rotation.
        return ((Context) composer.consume(AndroidLocals.context)).getResources().getConfiguration().screenWidthDp < 600;
    }
}
