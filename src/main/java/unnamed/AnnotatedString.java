/*
 * Wraps plain text. Two instances are equal when their texts are equal, and they hash as the text
 * does, so they work as map keys.
 */
package unnamed;

/** Text with styles over ranges (Compose's AnnotatedString); plain text here. */
public final class AnnotatedString {
    public final String text;

    public AnnotatedString(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotatedString && ((AnnotatedString) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
