package unnamed;

import kotlin.jvm.functions.Function2;

public final class ColorOrFalseMapper implements Function2 {
   public static final ColorOrFalseMapper INSTANCE = new ColorOrFalseMapper();

   @Override
   public final Object invoke(Object receiver, Object color) {
      long value = ((ColorDefaults) color).value;
      // The unspecified colour maps to false, and any other colour to its ARGB int.
      if (value == ColorUtils.UNSPECIFIED) {
         return Boolean.FALSE;
      }
      return ColorUtils.toArgb(value);
   }
}
