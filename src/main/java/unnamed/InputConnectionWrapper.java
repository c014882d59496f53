/*
 * Holds the input connection given to the keyboard in a mutable field, so it can be cleared.
 */
package unnamed;

import android.view.inputmethod.InputConnection;

/** An input connection handed to the keyboard; delegate is dropped once the connection is closed. */
public final class InputConnectionWrapper {
    public InputConnection delegate;

    public InputConnectionWrapper(InputConnection delegate) {
        this.delegate = delegate;
    }
}
