/*
 * Composes the activation screen inside one restart group. Four remembered slots are read in a
 * fixed order: input text, message, task scope and action. Each slot is filled only on the first
 * pass, so the action built from the others is created once and shared by the key field and the
 * button. The current LicenseState drives the button's busy flag and an extra message line. Every
 * layout and replace group started here is ended before the method returns.
 */
package unnamed;

import app.ixredex.android.R;

/**
 * The screen shown without a licence: the key field and the Activer button, which both run
 * ActivateAction; LicenseManager's answer shows below them.
 */
public abstract class ActivationScreen {
    private static final int SCREEN_KEY = 1704263541;

    public static void show(LicenseManager licenses, ObservableValue licenseState, Composer composer) {
        composer.startGroup(SCREEN_KEY);
        // Successive rememberedValue calls yield the slots in the order they were stored, as the
        // differing casts below rely on. Reordering these reads would hand one slot's object to
        // another.
        Object input = composer.rememberedValue();
        if (input == RememberSlots.Empty) {
            // The key field's text starts empty.
            input = StateFactory.mutableStateOf("");
            composer.updateRememberedValue(input);
        }
        Object message = composer.rememberedValue();
        if (message == RememberSlots.Empty) {
            // A null message means no activation answer has arrived yet, so no error line is
            // drawn.
            message = StateFactory.mutableStateOf(null);
            composer.updateRememberedValue(message);
        }
        Object scope = composer.rememberedValue();
        if (scope == RememberSlots.Empty) {
            scope = NodeUtils.rememberTaskScope(composer);
            composer.updateRememberedValue(scope);
        }
        // The controller is read on every pass, but only the first pass's controller goes into the
        // remembered action.
        KeyboardController keyboard = (KeyboardController) composer.consume(AppLocals.keyboardController);
        Object action = composer.rememberedValue();
        if (action == RememberSlots.Empty) {
            // Built once from the three slots above and the licence manager; later passes reuse
            // this object.
            action = new ActivateAction(keyboard, (TaskScope) scope, (ObservableValue) message, licenses, (ObservableValue) input);
            composer.updateRememberedValue(action);
        }
        // Read fresh on each pass, for the button's busy flag and the licence message further
        // down.
        LicenseState license = (LicenseState) licenseState.getValue();
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        TextStyles styles = (TextStyles) composer.consume(TypographyLocals.styles);

        // Modifiers wrap from the inside out. The screen first fills its space with the screen
        // background, then gets safe padding, then scrolls vertically with a remembered scroll
        // state.
        Modifier screen = NodeUtils.verticalScroll(Dispatch.safePadding(NodeUtils.withBackground(SizeModifiers.FillMax, palette.screenBackground,
                PaintFactory.defaultShape)), NodeUtils.rememberScrollState(composer));
        // The outer column centres its content and adds 24 of padding on each axis.
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ArrangementKind.Center, Alignments.columnCenter, composer, 0),
                Modifiers.paddingSymmetric(screen, 24, 24));
        // The inner column fills the width up to a cap of 480. On a width of 800, the padding
        // leaves 752, so the column is capped at 480; on a width of 400, it fills all 352.
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ArrangementKind.Start, Alignments.columnStart, composer, 0),
                SizeModifiers.maxWidth(480).then(SizeModifiers.FillHorizontal));
        TextUtils.text(InsetsCompat.stringResource(R.string.activation_title, composer), ModifierCompanion.Empty, styles.headlineStyle,
                ColorUtils.UNSPECIFIED, composer);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 8));
        TextUtils.text(InsetsCompat.stringResource(R.string.activation_text, composer), ModifierCompanion.Empty, styles.bodyStyle,
                palette.secondaryContent, composer);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 24));
        TextFields.textField((ObservableValue) input, InsetsCompat.stringResource(R.string.activation_key, composer), true,
                (ResultProvider) action, SizeModifiers.FillHorizontal, composer);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 16));
        Buttons.button(InsetsCompat.stringResource(R.string.activation_button, composer), true, true, license.busy, (ResultProvider) action,
                ModifierCompanion.Empty, composer);
        String shown = (String) ((ObservableValue) message).getValue();
        if (shown != null) {
            // Both branches open and end a replace group with its own key, so the optional line
            // keeps a stable identity whether it is shown or not.
            composer.startReplaceGroup(-1264617101);
            Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 12));
            TextUtils.text(shown, ModifierCompanion.Empty, styles.bodyStyle, palette.error, composer);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1264540862);
            composer.end(false);
        }
        // What the licence itself reports, such as a revoked licence.
        if (license.message != null && !license.message.equals(shown)) {
            // Shown only when the licence message differs from the activation answer above, so the
            // same text never appears twice; a null answer always lets it through.
            composer.startReplaceGroup(-1263836029);
            Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 12));
            TextUtils.text(license.message, ModifierCompanion.Empty, styles.bodyStyle, palette.secondaryContent, composer);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1263759790);
            composer.end(false);
        }
        // Closes the inner column, then the outer column opened by startLayout, then the screen's
        // restart group.
        composer.end(true);
        composer.end(true);
        composer.endRestartGroup();
    }
}
