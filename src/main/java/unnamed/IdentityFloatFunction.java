package unnamed;

/**
 * Returns its input unchanged, NaN and negative zero included.
 */
public final class IdentityFloatFunction implements EasingCurve {
  /** Linear easing, the default of keyframes. */
  public static final IdentityFloatFunction INSTANCE = new IdentityFloatFunction();

  @Override // unnamed.EasingCurve
  public final float ease(float value) {
    return value;
  }
}
