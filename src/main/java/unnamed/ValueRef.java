/*
 * Mutable box: value starts null and may be replaced, while kind and flag are fixed at
 * construction.
 */
package unnamed;

/** A value kept across calls and replaced in place. */
public final class ValueRef {
    public final byte kind;
    public final boolean flag;
    public Object value;

    public ValueRef(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
