/*
 * Opens and closes the soft keyboard through InputMethodManager, fetched fresh from the view's
 * context on each call. The public constructor builds one inner helper on the same view; that
 * helper's own inner stays null, so the nesting stops there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard for a view; inner does the platform calls. */
public final class KeyboardHelper {
    public final View view;
    public final Object inner;

    public KeyboardHelper(View view) {
        this.view = view;
        this.inner = new KeyboardHelper(view, (byte) 0);
    }

    private KeyboardHelper(View view, byte unused) {
        this.view = view;
        this.inner = null;
    }

    /**
     * Delegates to inner, which targets the same view as helper.
     */
    public static void hide(KeyboardHelper helper) {
        ((KeyboardHelper) helper.inner).hide();
    }

    public void show() {
        view.requestFocus();
        manager().showSoftInput(view, 0);
    }

    public void hide() {
        manager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager manager() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
