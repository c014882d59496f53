/*
 * Holds a value with a kind tag; built from a View, both the holder and its inner holder wrap that
 * view and can show or hide its soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A value kept for later (kind 8: the stream view, for its main handler). Made from a View, it is
 * the soft keyboard controller of that view: inner shows and hides the keyboard.
 */
public final class ContextHolder {
    public final Object value;
    public final byte kind;
    public ContextHolder inner;

    public ContextHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public ContextHolder(View view) {
        this(view, (byte) 0);
        // The inner holder wraps the same view with kind 1.
        this.inner = new ContextHolder(view, (byte) 1);
    }

    public void show() {
        View view = (View) value;
        // The view takes focus first, as the input method shows the keyboard for the focused view.
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public void hide() {
        View view = (View) value;
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
