package unnamed;

import kotlin.jvm.functions.Function2;

public final class ColorOrFalseMapper implements Function2 {
   public static final ColorOrFalseMapper INSTANCE = new ColorOrFalseMapper();

   @Override
   public final Object invoke(Object receiver, Object color) {
      long value = ((ColorDefaults) color).value;
      // The value 16 maps to false, and any other value is evaluated.
      if (value == 16L) {
         return Boolean.FALSE;
      }
      return ColorUtils.toArgb(value);
   }
}
