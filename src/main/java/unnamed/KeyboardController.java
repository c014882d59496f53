/*
 * Hides the keyboard in two steps: it clears focus from whichever view inside host holds it, then
 * asks the input method manager to hide the keyboard for host's window, with no flags.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard and takes the focus off the text fields of a host (a keyboard controller). */
public final class KeyboardController {
    public final View host;

    public KeyboardController(View host) {
        this.host = host;
    }

    public void hide() {
        View focused = host.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
        ((InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(host.getWindowToken(), 0);
    }
}
