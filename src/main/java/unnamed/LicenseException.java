/*
 * Checked exception that carries only a message, with no cause and no code.
 */
package unnamed;

/** A licence failure whose message is the text shown to the user. */
public class LicenseException extends Exception {
    public LicenseException(String message) {
        super(message);
    }
}
