/*
 * Wraps an action code; name maps each code to a label, for example 4 to Send.
 */
package unnamed;

/** The action key of the keyboard; -1 is unspecified and 1 the default. */
public final class ImeAction {
    private static final String[] NAMES = {"None", "Default", "Go", "Search", "Send", "Previous", "Next", "Done"};
    public final int value;

    public ImeAction(int value) {
        this.value = value;
    }

    public static String name(int value) {
        // Codes below -1 or above 7 give Invalid.
        return value == -1 ? "Unspecified" : value >= 0 && value < NAMES.length ? NAMES[value] : "Invalid";
    }
}
