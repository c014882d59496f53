/*
 * Composable body for two settings sections chosen by kind. Each composition fetches the context
 * and remembers one SettingsAction on the first run. It then draws either the statistics switch
 * (kind 2) or the trusted-Mac count with an optional forget row (any other kind). The remembered
 * action keeps the target and state given on that first run.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;

import kotlin.jvm.functions.Function3;

/**
 * Kind 2, the display section: the stream statistics switch. Kind 3, the trusted Macs section:
 * their number, and the row that asks to forget them.
 */
public final class DisplayOrDevicesContent implements Function3<Object, Object, Object, Object> {
    public final Object target;
    public final ObservableValue state;
    public final byte kind;

    public DisplayOrDevicesContent(Object target, ObservableValue state, byte kind) {
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        Composer c = (Composer) composer;
        Context context = (Context) c.consume(AndroidLocals.context);
        Object action = c.rememberedValue();
        if (action == RememberSlots.Empty) {
            // Kind 2 builds a kind 1 action over target and state; the other branch builds a kind
            // 2 action over state alone.
            action = kind == 2 ? new SettingsAction(target, state, null, (byte) 1) : new SettingsAction(state, null, null, (byte) 2);
            c.updateRememberedValue(action);
        }
        if (kind == 2) {
            ComposeSupport.startLayout(c, RowLayouts.rowOf(ArrangementKind.Start, Alignments.verticalCenter, c, 0), SizeModifiers.FillHorizontal);
            // Weight 1 lets the label take the row's spare width, which pushes the switch to the
            // end.
            TextUtils.drawText(context.getString(R.string.display_stats), new LayoutWeight(1.0f, true), 0L, ComposeOps.sp(15), null, 0L, null, 0L, 0,
                    false, 0, 0, null, c, 0, 0, 262124);
            // Only Boolean.TRUE turns the switch on; null or any other value shows it off.
            Switches.toggle(Boolean.TRUE.equals(state.getValue()), (ResultProvider) action, c);
            // Closes the row before the early return.
            c.end(true);
            return null;
        }
        // This branch needs target to be a DeviceCount holding an Integer.
        int count = (Integer) ((DeviceCount) target).getValue();
        SettingsContent.LabeledValueRow(context.getString(R.string.settings_devices), String.valueOf(count), c, 0);
        // With zero Macs there is nothing to forget, so the row is left out.
        if (count > 0) {
            // Each branch opens a replace group with its own key, the empty one included, so the
            // composer tells the two shapes apart when the count changes.
            c.startReplaceGroup(-934162547);
            SettingsContent.ChevronRow(context.getString(R.string.devices_forget), (ResultProvider) action, c, 0);
            c.end(false);
        } else {
            c.startReplaceGroup(-934087510);
            c.end(false);
        }
        return null;
    }
}
