package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LongConverter implements Anchor {
  public static final LongConverter INSTANCE = new LongConverter();

  @Override // unnamed.Anchor
  public final Object map(Object obj) {
    // Any input not matching Boolean.FALSE must be an Integer, or the cast throws.
    if (Intrinsics.areEqual(obj, Boolean.FALSE)) {
      long fallback = ColorDefaults.FALLBACK;
      return new ColorDefaults(fallback);
    }
    long colorValue = ColorUtils.of((Integer) obj);
    return new ColorDefaults(colorValue);
  }
}
