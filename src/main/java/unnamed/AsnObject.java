/*
 * The root of the ASN.1 values, which equality and encoding reach through toAsnPrimitive.
 */
package unnamed;

/** Something that has an ASN.1 value: the value itself, or an object that encodes as one. */
public abstract class AsnObject {
    public abstract AsnPrimitive toAsnPrimitive();
}
