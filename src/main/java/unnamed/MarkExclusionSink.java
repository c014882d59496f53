/*
 * A segment sink that flags only a segment covering the whole of its text.
 */
package unnamed;

/**
 * Kind 0: marks as excluded an emoji that spans the whole of the given sequence, so that the
 * sequence is left to the system font.
 */
public final class MarkExclusionSink implements SegmentSink {
    public final String text;
    public final byte kind;

    public MarkExclusionSink(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public boolean accept(CharSequence text, int start, int end, GlyphSlot slot) {
        // Compares against this.text's length, not the sequence passed in. Example: for text of
        // length 5, a segment from 0 to 5 is marked, but 0 to 4 or 1 to 5 is not.
        if (start == 0 && end == this.text.length()) {
            // Sets the 4 bit and keeps any flags already on the slot.
            slot.flags |= 4;
        }
        return false;
    }

    @Override
    public Object result() {
        return this;
    }
}
