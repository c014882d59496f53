/*
 * A growable buffer of ASN.1 elements, used to build a sequence.
 */
package unnamed;

/**
 * The elements collected for a new AsnSequence. A sequence built from a full vector shares its
 * array (shared is then set), so the next add copies it first.
 */
public final class AsnVector {
    public static final AsnObject[] EMPTY = new AsnObject[0];

    public AsnObject[] elements = new AsnObject[10];
    public int count;
    public boolean shared;

    public void add(AsnObject element) {
        // A shared array is copied even when it has room, so later adds never write into the array
        // a built sequence already holds.
        if (count == elements.length || shared) {
            // Grows by about half: with 10 full slots, the new length is max(10, 10 + 5 + 1) = 16.
            // A shared array that is not full is copied at its current length.
            AsnObject[] grown = new AsnObject[Math.max(elements.length, count + (count >> 1) + 1)];
            System.arraycopy(elements, 0, grown, 0, count);
            elements = grown;
            shared = false;
        }
        elements[count++] = element;
    }
}
