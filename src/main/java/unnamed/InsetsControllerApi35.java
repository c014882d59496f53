/*
 * Adds nothing to InsetsControllerImpl; the kind passed through still chooses between the insets
 * controller path and the view flags path.
 */
package unnamed;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/** The insets controller of API 35 and above, where the bar appearance is set the same way as on 30. */
public final class InsetsControllerApi35 extends InsetsControllerImpl {
    public InsetsControllerApi35(Window window, SoftwareKeyboardControllerCompat keyboardController, byte kind) {
        super(window, keyboardController, kind);
    }
}
