package unnamed;

/**
 * Returns its input unchanged, NaN and negative zero included.
 */
public final class IdentityFloatFunction implements FloatFunction {
  @Override // unnamed.FloatFunction
  public final float apply(float value) {
    return value;
  }
}
