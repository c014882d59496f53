package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class LongConverter implements Function1 {
  public static final LongConverter INSTANCE = new LongConverter();

  @Override
  public final Object invoke(Object obj) {
    // Any input not matching Boolean.FALSE must be an Integer, or the cast throws.
    if (Intrinsics.areEqual(obj, Boolean.FALSE)) {
      long fallback = ColorDefaults.FALLBACK;
      return new ColorDefaults(fallback);
    }
    long colorValue = ColorUtils.of((Integer) obj);
    return new ColorDefaults(colorValue);
  }
}
