/*
 * Implements Bouncy Castle's FiniteField for an extension built from a subfield and a
 * FieldPolynomial. The dimension is the subfield's dimension multiplied by the polynomial's
 * degree. The characteristic comes unchanged from the subfield. Equality and hashing combine both
 * parts, so two fields match only when the subfield and the polynomial both compare equal.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.field.FiniteField;

/** An extension of a finite field by a minimal polynomial. */
public final class ExtensionField implements FiniteField {
  public final FiniteField subfield;
  public final FieldPolynomial polynomial;

  public ExtensionField(FiniteField subfield, FieldPolynomial polynomial) {
    this.subfield = subfield;
    this.polynomial = polynomial;
  }

  @Override // org.bouncycastle.math.field.FiniteField
  public final int getDimension() {
    int dimension = this.subfield.getDimension();
    FieldPolynomial polynomial = this.polynomial;
    // Subfield dimension times the degree (the last exponent), e.g. 8 * 4 = 32; int overflow wraps
    // silently and empty exponents throw.
    return (dimension * polynomial.exponents[polynomial.exponents.length - 1]);
  }

  @Override // org.bouncycastle.math.field.FiniteField
  public final BigInteger getCharacteristic() {
    // The subfield's, unlike getDimension.
    return this.subfield.getCharacteristic();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Any other type, including another FiniteField with the same dimension and characteristic, is
    // unequal.
    if (other instanceof ExtensionField) {
      ExtensionField field = (ExtensionField) other;
      // Subfield equality is left to the subfield's own equals; the polynomial compares exponent
      // arrays by content.
      if (this.subfield.equals(field.subfield) && this.polynomial.equals(field.polynomial)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Rotating the polynomial hash usually stops equal hashes on both parts cancelling to zero.
    return Integer.rotateLeft(this.polynomial.hashCode(), 16) ^ this.subfield.hashCode();
  }
}
