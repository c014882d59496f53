package unnamed;

/** What a text field does on the keyboard's action key; the keyboard's default here. */
public final class KeyboardActions {
}
