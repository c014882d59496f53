package unnamed;

public final class LongConverter implements Anchor {
  public static final LongConverter INSTANCE = new LongConverter();

  @Override // unnamed.Anchor
  public final Object map(Object obj) {
    // Any input not matching Boolean.FALSE must be an Integer, or the cast throws.
    if (sc0.g(obj, Boolean.FALSE)) {
      long fallback = ColorDefaults.FALLBACK;
      return new ColorDefaults(fallback);
    }
    long colorValue = NodeUtils.colorValue((Integer) obj);
    return new ColorDefaults(colorValue);
  }
}
