/*
 * Immutable pair of offsets compared by value; hashCode is start times 31 plus end, so the range
 * (1, 2) hashes to 33.
 */
package unnamed;

/** A range of text, from start to end. */
public final class TextRange {
    public final int start;
    public final int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextRange && ((TextRange) other).start == start && ((TextRange) other).end == end;
    }

    @Override
    public int hashCode() {
        return start * 31 + end;
    }
}
