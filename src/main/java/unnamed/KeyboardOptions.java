/*
 * Bundles four keyboard choices: capitalization and keyboardType hold the codes that
 * KeyboardCapitalization.name and KeyboardType.name read, and autoCorrect is a nullable Boolean.
 */
package unnamed;

/** What a text field asks of the keyboard; -1, null, 0 and -1 leave each choice to the default. */
public final class KeyboardOptions {
    public final int capitalization;
    public final Boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;

    public KeyboardOptions(int capitalization, Boolean autoCorrect, int keyboardType, int imeAction) {
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
    }
}
