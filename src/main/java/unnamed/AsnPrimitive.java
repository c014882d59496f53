/*
 * A concrete ASN.1 value. Subclasses supply their encoded length, their DER encoding and value
 * comparison through isEqualTo, and equals and matches are fixed on top of those. Because equals
 * accepts any AsnObject, a wrapper and the primitive it converts to compare equal in one
 * direction.
 */
package unnamed;

public abstract class AsnPrimitive extends AsnObject {
    public abstract int encodedLength();

    @Override
    public final AsnPrimitive toAsnPrimitive() {
        return this;
    }

    /**
     * Returns itself by default; a subclass may override it to give a different DER form.
     */
    public AsnPrimitive toDerObject() {
        return this;
    }

    public AsnPrimitive(){}

    /**
     * Subclasses must return equal hash codes whenever isEqualTo holds, since equals delegates to
     * it.
     */
    @Override
    public abstract int hashCode();

    public abstract boolean isEqualTo(AsnPrimitive other);
    public abstract void encode(DerEncoder encoder);

    /**
     * Like equals, but takes only primitives; isEqualTo still receives the argument as given,
     * including null.
     */
    public final boolean matches(AsnPrimitive that) {
        return this == that || this.isEqualTo(that);
    }

    // Identity first, then the subclass's own comparison
    @Override
    public final boolean equals(Object other) {
        // Any AsnObject may compare equal, through its toAsnPrimitive.
        return this == other || ((other instanceof AsnObject)
                && isEqualTo(((AsnObject) other).toAsnPrimitive()));
    }
}
