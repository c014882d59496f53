/*
 * Two public floats, zero until written; nothing else is stored.
 */
package unnamed;

/** The last position of one finger. */
public final class PointerInfo {
    public float x;
    public float y;
}
