/*
 * The whole token must match: "1.", ".5" and "-3e10" pass, while "NaN", "1f", "." and "e5" fail.
 */
package unnamed;

import java.util.regex.Pattern;

/** Whether a token is a decimal number that Double.parseDouble reads as written. */
public final class DoubleSyntax {
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

    private DoubleSyntax() {
    }

    public static boolean isValid(String token) {
        return DECIMAL.matcher(token).matches();
    }
}
