/*
 * Holds an immutable text-field state with value equality over the text, the packed selection and
 * the optional composition, so two values with the same contents compare equal and hash alike.
 */
package unnamed;

import java.util.Objects;

/**
 * A text field's text, its selection (start in the high 32 bits, end in the low 32) and the range
 * the keyboard is composing, if any (Compose's TextFieldValue).
 */
public final class TextFieldValue {
    public final AnnotatedString annotatedString;
    /**
     * Start 3 and end 7 pack to (3L << 32) | 7; a collapsed cursor at 5 repeats 5 in both halves.
     */
    public final long selection;
    public final TextRange composition;

    public TextFieldValue(AnnotatedString annotatedString, long selection, TextRange composition) {
        this.annotatedString = annotatedString;
        this.selection = selection;
        this.composition = composition;
    }

    /** Bits 1 and 2 of defaults leave the selection at 0 and no composition. */
    public TextFieldValue(String text, long selection, int defaults) {
        // Only bit 2 is tested: with it the selection becomes 0, without it the given selection is
        // kept; composition is null either way.
        this(new AnnotatedString(text), (defaults & 2) != 0 ? 0L : selection, null);
    }

    public String getText() {
        return annotatedString.text;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue value = (TextFieldValue) other;
        return value.selection == selection && value.annotatedString.equals(annotatedString) && Objects.equals(value.composition, composition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotatedString, selection, composition);
    }
}
