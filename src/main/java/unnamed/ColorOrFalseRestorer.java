/*
 * Turns a saved value back into a boxed colour: Boolean.FALSE means an unspecified colour, and any
 * other value is packed from its ARGB int through ColorUtils.of.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ColorOrFalseRestorer implements Function1 {
  public static final ColorOrFalseRestorer INSTANCE = new ColorOrFalseRestorer();

  @Override
  public final Object invoke(Object saved) {
    // Any input not matching Boolean.FALSE must be an Integer, or the cast throws.
    if (Intrinsics.areEqual(saved, Boolean.FALSE)) {
      return new ColorDefaults(ColorUtils.UNSPECIFIED);
    }
    long colorValue = ColorUtils.of((Integer) saved);
    return new ColorDefaults(colorValue);
  }
}
