/*
 * Wraps one capitalization code; name turns a code into its label, for example 2 into Words, and
 * any code outside -1 to 3 into Invalid.
 */
package unnamed;

/** How a text field capitalizes what is typed: -1 unspecified, 0 none, 1 characters, 2 words, 3 sentences. */
public final class KeyboardCapitalization {
    public final int value;

    public KeyboardCapitalization(int value) {
        this.value = value;
    }

    public static String name(int value) {
        switch (value) {
            case 0: return "None";
            case 1: return "Characters";
            case 2: return "Words";
            case 3: return "Sentences";
            case -1: return "Unspecified";
            default: return "Invalid";
        }
    }
}
