/*
 * The four requests that a text field can queue on ImeState.
 */
package unnamed;

/** What a text field asks of the input method. */
public enum ImeRequest {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
