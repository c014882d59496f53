/*
 * Wraps a keyboard-type code; name indexes NAMES, so 3 gives Number, and any code below 0 or above
 * 9 gives Invalid.
 */
package unnamed;

/** The kind of keyboard a text field asks for; 0 is unspecified, 1 text. */
public final class KeyboardType {
    private static final String[] NAMES = {"Unspecified", "Text", "Ascii", "Number", "Phone", "Uri", "Email", "Password",
            "NumberPassword", "Decimal"};
    public final int value;

    public KeyboardType(int value) {
        this.value = value;
    }

    public static String name(int value) {
        return value >= 0 && value < NAMES.length ? NAMES[value] : "Invalid";
    }
}
