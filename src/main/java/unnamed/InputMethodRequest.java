package unnamed;

/** What a text field asks of the keyboard when an input session starts (Compose's PlatformTextInputMethodRequest). */
public interface InputMethodRequest {
}
