package unnamed;

public final class ActivateAction extends p50 implements p40 {
    public final de1 keyboardController;
    public final rp scope;
    public final co0 messageState;
    public final LicenseManager licenseManager;
    public final co0 inputState;

    public ActivateAction(de1 keyboardController, rp scope, co0 messageState, LicenseManager licenseManager, co0 inputState) {
        // The descriptor string must keep matching the activate signature, including all five
        // parameter types in this order.
        super(0, Dispatch.class, "activate", "ActivationScreen$activate(Landroidx/compose/ui/platform/SoftwareKeyboardController;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Lapp/ixredex/android/license/LicenseManager;Landroidx/compose/runtime/MutableState;)V", 0);
        this.keyboardController = keyboardController;
        this.scope = scope;
        this.messageState = messageState;
        this.licenseManager = licenseManager;
        this.inputState = inputState;
    }

    @Override
    public final Object a() {
        de1 keyboardController = this.keyboardController;
        // The keyboard controller is optional; when it is null that step is skipped.
        if (keyboardController != null) {
            ((rs) keyboardController).a();
        }
        co0 messageState = this.messageState;
        // Clears the previous message before the new attempt starts.
        messageState.setValue(null);
        j2 activation = new j2(this.licenseManager, this.inputState, messageState, null);
        // Returns immediately; j2 receives both states and runs in the given scope.
        Dispatch.launch(this.scope, null, activation, 3);
        return ip1.a;
    }
}
