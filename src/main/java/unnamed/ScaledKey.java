package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.field.FiniteField;

public final class ScaledKey implements FiniteField {
  public final FiniteField base;
  public final Scale scale;

  public ScaledKey(FiniteField base, Scale amount) {
    this.base = base;
    this.scale = amount;
  }

  @Override // org.bouncycastle.math.field.FiniteField
  public final int getDimension() {
    int size = this.base.getDimension();
    Scale scale = this.scale;
    // Base size times the last scale factor, e.g. 8 * 4 = 32; int overflow wraps silently and
    // empty factors throw.
    return (size * scale.factors[scale.factors.length - 1]);
  }

  @Override // org.bouncycastle.math.field.FiniteField
  public final BigInteger getCharacteristic() {
    // Not scaled, unlike getDimension.
    return this.base.getCharacteristic();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ScaledKey) {
      ScaledKey scaledKey = (ScaledKey) obj;
      if (this.base.equals(scaledKey.base) && this.scale.equals(scaledKey.scale)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Rotating the scale hash usually stops equal hashes on both parts cancelling to zero.
    return Integer.rotateLeft(this.scale.hashCode(), 16) ^ this.base.hashCode();
  }
}
