/*
 * A composable lambda that draws the licence settings: the licence's details when one is held, its
 * state, the last check's message and two buttons. It reads the status and message observable
 * values each time it runs, so it redraws when they change. Both button actions are remembered in
 * composer slots on the first composition. Check now runs a LicenseTask on the task scope, while
 * Désactiver works on sheetOpen. Both buttons follow current.busy.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function3;

/** The licence section: its rows, the last check's message, Vérifier maintenant and Désactiver. */
public final class LicenseSettingsContent implements Function3<Object, Object, Object, Object> {
    public final ObservableValue status;
    public final ObservableValue message;
    public final TaskScope scope;
    public final SettingsState state;
    public final String okText;
    public final ObservableValue sheetOpen;

    public LicenseSettingsContent(ObservableValue status, ObservableValue message, TaskScope scope, SettingsState state, String okText,
                                  ObservableValue sheetOpen) {
        this.status = status;
        this.message = message;
        this.scope = scope;
        this.state = state;
        this.okText = okText;
        this.sheetOpen = sheetOpen;
    }

    /**
     * Formats seconds since the epoch as a medium date in French; null gives the none text.
     * Example: 1.5 becomes 1500 ms, and the long cast drops any part below a millisecond.
     */
    private static String date(Double seconds, String none) {
        return seconds == null ? none : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.FRANCE).format(new Date((long) (seconds * 1000)));
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The context comes from the composition local, so the strings follow the current
        // configuration.
        Context context = (Context) c.consume(AndroidLocals.context);
        LicenseState current = (LicenseState) status.getValue();
        License license = current.license;
        // Each branch opens its own replace group, even when it is empty, so the composer can tell
        // which branch ran and never pairs one branch's slots with the other's.
        if (license != null) {
            c.startReplaceGroup(-1772203915);
            // Known plan codes map to localised strings. Any other value is shown as it is, and a
            // null plan reads as the text null.
            String plan = "monthly".equals(license.plan) ? context.getString(R.string.license_plan_monthly)
                    : "yearly".equals(license.plan) ? context.getString(R.string.license_plan_yearly)
                    : "lifetime".equals(license.plan) ? context.getString(R.string.license_plan_lifetime) : String.valueOf(license.plan);
            SettingsContent.LabeledValueRow(context.getString(R.string.license_email), String.valueOf(license.email), c, 0);
            SettingsContent.LabeledValueRow(context.getString(R.string.license_plan), plan, c, 0);
            // A licence with no expiry shows the never string, and one never checked shows a dash.
            SettingsContent.LabeledValueRow(context.getString(R.string.license_expires), date(license.expires, context.getString(R.string.license_never)), c, 0);
            SettingsContent.LabeledValueRow(context.getString(R.string.license_checked), date(license.validated, "—"), c, 0);
            c.end(false);
        } else {
            c.startReplaceGroup(-1772152634);
            c.end(false);
        }
        // Only needsOnlineCheck picks this text; busy and the licence itself play no part.
        SettingsContent.LabeledValueRow(context.getString(R.string.license_state),
                context.getString(current.needsOnlineCheck ? R.string.license_to_confirm : R.string.license_active), c, 0);
        // With no message there is no spacer and no text.
        if (message.getValue() != null) {
            c.startReplaceGroup(-1771937302);
            Spacers.Spacer(c, SizeModifiers.height(ModifierCompanion.Empty, 8));
            TextUtils.text((String) message.getValue(), ModifierCompanion.Empty, ((TextStyles) c.consume(TypographyLocals.styles)).bodyStyle,
                    ModifierUtils.currentTint(c), c);
            c.end(false);
        } else {
            c.startReplaceGroup(-1771860281);
            c.end(false);
        }
        // The two remembered values are read in slot order, check first, so that order must stay
        // the same between compositions. Each is made only once, so the check action keeps the
        // scope, state.license, message and okText it was built with.
        Object check = c.rememberedValue();
        if (check == RememberSlots.Empty) {
            check = new SettingsAction(scope, new LicenseTask(state.license, message, okText, (byte) 0), null, (byte) 3);
            c.updateRememberedValue(check);
        }
        Object deactivate = c.rememberedValue();
        if (deactivate == RememberSlots.Empty) {
            deactivate = new SettingsAction(sheetOpen, null, null, (byte) 2);
            c.updateRememberedValue(deactivate);
        }
        Spacers.Spacer(c, SizeModifiers.height(ModifierCompanion.Empty, 8));
        // A row with 8 between the buttons, centred vertically. c.end(true) closes it after both
        // buttons.
        ComposeSupport.startLayout(c, RowLayouts.rowOf(new SpacedArrangement(8, new SpacingAlignment((byte) 0)), Alignments.verticalCenter, c, 0),
                ModifierCompanion.Empty);
        // Check now gets busy and Deactivate gets !busy, so the two buttons follow the busy flag
        // in opposite ways.
        Buttons.button(context.getString(R.string.license_check_now), true, true, current.busy, (ResultProvider) check, ModifierCompanion.Empty, c);
        Buttons.button(context.getString(R.string.license_deactivate), false, !current.busy, false, (ResultProvider) deactivate, ModifierCompanion.Empty, c);
        c.end(true);
        return null;
    }
}
