package unnamed;

public abstract class Value extends AsnObject {
    public abstract int kind();

    @Override
    public final Value toValue() {
        return this;
    }

    public Value self() {
        return this;
    }

    public Value(){}

    /**
     * Subclasses must return equal hash codes whenever isEqualTo holds, since equals delegates to
     * it.
     */
    @Override
    public abstract int hashCode();

    public abstract boolean isEqualTo(Value other);
    public abstract void accept(DerEncoder v);

    public final boolean matches(Value that) {
        return this == that || this.isEqualTo(that);
    }

    // Identity first, then the subclass's own comparison
    @Override
    public final boolean equals(Object obj) {
        // Any AsnObject may compare equal, through its toValue.
        return this == obj || ((obj instanceof AsnObject)
                && isEqualTo(((AsnObject) obj).toValue()));
    }
}
