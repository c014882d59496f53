/*
 * One static local key named LocalKeyboard; ActivationScreen consumes it to get the keyboard
 * controller.
 */
package unnamed;

public abstract class AppLocals {
    public static final LocalKey keyboardController = new LocalKey("LocalKeyboard", null);
}
