package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class MathUtils {
    /** The ints from start up to end, end left out. */
    public static IntRange rangeUntil(int start, int end) {
        return RangesKt.until(start, end);
    }
}
