/*
 * Wraps an activation routine as a zero-argument callable. When called, it hides the soft keyboard
 * if there is one and clears the message state. It then launches an ActivationBlock in the given
 * coroutine scope, passing it the license manager, the input state and the message state, and
 * returns Unit at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.CoroutineScope;

public final class ActivateAction extends FunctionReferenceImpl implements ResultProvider {
    public final KeyboardController keyboardController;
    public final CoroutineScope scope;
    public final ObservableValue messageState;
    public final LicenseManager licenseManager;
    public final ObservableValue inputState;

    public ActivateAction(KeyboardController keyboardController, CoroutineScope scope, ObservableValue messageState, LicenseManager licenseManager, ObservableValue inputState) {
        // Arity 0, with the owner, name and signature, only describes the reference. The work
        // itself runs in provide().
        super(0, Dispatch.class, "activate", "ActivationScreen$activate(Landroidx/compose/ui/platform/SoftwareKeyboardController;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Lapp/ixredex/android/license/LicenseManager;Landroidx/compose/runtime/MutableState;)V", 0);
        this.keyboardController = keyboardController;
        this.scope = scope;
        this.messageState = messageState;
        this.licenseManager = licenseManager;
        this.inputState = inputState;
    }

    @Override
    public final Object provide() {
        KeyboardController keyboardController = this.keyboardController;
        // The keyboard controller may be null, and then nothing is hidden.
        if (keyboardController != null) {
            keyboardController.hide();
        }
        ObservableValue messageState = this.messageState;
        // The message is cleared before the launch, so the block always starts from a null
        // message.
        messageState.setValue(null);
        ActivationBlock activation = new ActivationBlock(this.licenseManager, this.inputState, messageState, null);
        // Returns immediately; ActivationBlock receives both states and runs in the given scope.
        Dispatch.launch(this.scope, null, activation, 3);
        // Unit is returned before the launched block has done any work.
        return Unit.INSTANCE;
    }
}
