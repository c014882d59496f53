package unnamed;

public final class ColorOrFalseMapper implements BinaryFunction {
   public static final ColorOrFalseMapper INSTANCE = new ColorOrFalseMapper();

   @Override
   public final Object map(Object receiver, Object color) {
      long value = ((ColorDefaults) color).value;
      // The value 16 maps to false, and any other value is evaluated.
      if (value == 16L) {
         return Boolean.FALSE;
      }
      return ColorUtils.toArgb(value);
   }
}
