package unnamed;

import android.content.Context;

import app.ixredex.android.MainActivity;

/**
 * The activity's content. Kind 0: the theme (palette, typography, keyboard controller) around the
 * screen the licence allows: the activation screen without a licence, else home or settings.
 */
public final class MainContent implements SuspendAction {
    public final Object target;
    public final byte kind;

    public MainContent(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        final ScopeRef scope = (ScopeRef) composer;
        final MainActivity activity = (MainActivity) target;
        Object keyboard = scope.rememberedValue();
        if (keyboard == RememberSlots.Empty) {
            keyboard = new DeviceLocal(scope.host);
            scope.updateRememberedValue(keyboard);
        }
        final Object deviceLocal = keyboard;
        scope.provide(MaterialLocals.palette, Palette.of((Context) scope.consume(AndroidLocals.context)), new Runnable() {
            @Override
            public void run() {
                scope.provide(AppLocals.deviceLocal, deviceLocal, new Runnable() {
                    @Override
                    public void run() {
                        screen(activity, scope);
                    }
                });
            }
        });
        return kotlin.Unit.INSTANCE;
    }

    static void screen(MainActivity activity, ScopeRef composer) {
        AppContainer container = AppContainer.of(activity);
        ObservableValue license = StateHelpers.collectAsState(container.licenses.licenseFlow, composer);
        if (!((LicenseState) license.getValue()).unlocked) {
            composer.startReplaceGroup(-1548360380);
            ActivationScreen.show(container.licenses, license, composer);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1547468417);
            HomeScreen.show(container, composer);
            composer.end(false);
        }
    }
}
