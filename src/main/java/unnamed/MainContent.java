/*
 * Composable root of the activity. It remembers a keyboard controller, provides the palette and
 * that controller as composition locals, then draws the screen the licence allows. screen collects
 * the licence flow as state, so a change in unlocked redraws the activation screen or the unlocked
 * screens. A remembered boolean chooses between home and settings: home gets an action over it and
 * settings a close action over it.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.MainActivity;
import kotlin.jvm.functions.Function2;

/**
 * The activity's content. Kind 0: the theme (palette, typography, keyboard controller) around the
 * screen the licence allows: the activation screen without a licence, else home or the settings it opens.
 */
public final class MainContent implements Function2 {
    public final Object target;
    public final byte kind;

    public MainContent(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object currentComposer, Object changed) {
        final Composer composer = (Composer) currentComposer;
        // target must be the MainActivity.
        final MainActivity activity = (MainActivity) target;
        // Made once and kept in a composer slot, so the same controller survives recompositions.
        Object keyboard = composer.rememberedValue();
        if (keyboard == RememberSlots.Empty) {
            keyboard = new KeyboardController(composer.host);
            composer.updateRememberedValue(keyboard);
        }
        final Object keyboardController = keyboard;
        // The palette follows the current context, and the controller is provided inside it, so
        // screen sees both locals.
        composer.provide(MaterialLocals.palette, Palette.of((Context) composer.consume(AndroidLocals.context)), new Runnable() {
            @Override
            public void run() {
                composer.provide(AppLocals.keyboardController, keyboardController, new Runnable() {
                    @Override
                    public void run() {
                        screen(activity, composer);
                    }
                });
            }
        });
        return kotlin.Unit.INSTANCE;
    }

    static void screen(MainActivity activity, Composer composer) {
        AppContainer container = AppContainer.of(activity);
        ObservableValue license = StateHelpers.collectAsState(container.licenses.licenseFlow, composer);
        // Each branch has its own replace group, so moving between locked and unlocked never
        // reuses the other branch's slots.
        if (!((LicenseState) license.getValue()).unlocked) {
            composer.startReplaceGroup(-1548360380);
            ActivationScreen.show(container.licenses, license, composer);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1547468417);
            Object open = composer.rememberedValue();
            if (open == RememberSlots.Empty) {
                // showSettings starts false, so an unlocked app opens on home.
                open = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(open);
            }
            ObservableValue showSettings = (ObservableValue) open;
            if ((Boolean) showSettings.getValue()) {
                composer.startReplaceGroup(-1546705112);
                // SettingsState is remembered inside the settings group and is built on first
                // showing from the container's preferences, licences and trusted devices.
                Object state = composer.rememberedValue();
                if (state == RememberSlots.Empty) {
                    state = new SettingsState(container.preferences(), container.licenses, container.trustedDevices);
                    composer.updateRememberedValue(state);
                }
                SettingsContent.SettingsScreen((SettingsState) state, new CloseAction(showSettings, (byte) 12), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1546388213);
                HomeScreen.show(container, new SettingsAction(showSettings, null, null, (byte) 2), composer);
                composer.end(false);
            }
            // Closes the outer group opened for the unlocked branch.
            composer.end(false);
        }
    }
}
