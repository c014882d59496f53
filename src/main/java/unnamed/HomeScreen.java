/*
 * Collects the manager's and the network monitor's flows as states and emits the home screen from
 * them. A full-size outer box holds a centred column of name, network, listening, status and error
 * texts, then a padded box with the settings button. When a pairing request is pending, a dialog
 * follows. Groups close in the reverse of the order they open, so each end call below pairs with
 * one start.
 */
package unnamed;

import android.content.Context;

import app.ixredex.android.R;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The screen of an unlocked tablet: its name as the Mac sees it, its network, whether it can be
 * found, what a Mac is doing with it, the last session's end, the settings button, and the
 * dialog of a Mac asking to pair.
 */
public abstract class HomeScreen {
    private static final int SCREEN_KEY = -400862734;

    public static void show(AppContainer container, ResultProvider openSettings, Composer composer) {
        composer.startGroup(SCREEN_KEY);
        IxreDexManager manager = container.ixreDexManager;
        Context context = (Context) composer.consume(AndroidLocals.context);
        ObservableValue deviceName = StateHelpers.collectAsState(manager.deviceNameFlow, composer);
        ObservableValue network = StateHelpers.collectAsState((StateFlow) container.networkMonitor.state, composer);
        ObservableValue listening = StateHelpers.collectAsState(manager.listeningFlow, composer);
        ObservableValue status = StateHelpers.collectAsState(manager.statusFlow, composer);
        ObservableValue connected = StateHelpers.collectAsState(manager.connectedFlow, composer);
        ObservableValue error = StateHelpers.collectAsState(manager.errorFlow, composer);
        ObservableValue pairing = StateHelpers.collectAsState(manager.pairingFlow, composer);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        TextStyles styles = (TextStyles) composer.consume(TypographyLocals.styles);

        // The outer box fills the screen over the palette's background and is inset by safe
        // padding; its topEnd alignment applies to the settings box.
        ComposeSupport.startLayout(composer, BoxLayouts.boxOf(Alignments.topEnd, false),
                Dispatch.safePadding(NodeUtils.withBackground(SizeModifiers.FillMax, palette.screenBackground, PaintFactory.defaultShape)));
        // The column is centred on both axes and fills the box, with padding of 24 on each axis.
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ArrangementKind.Center, Alignments.columnCenter, composer, 0),
                Modifiers.paddingSymmetric(SizeModifiers.FillMax, 24, 24));
        TextUtils.text(String.valueOf(deviceName.getValue()), ModifierCompanion.Empty, styles.headlineStyle, ColorUtils.UNSPECIFIED, composer);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 6));
        // The network info is emitted by invoking a kind 0 HomeContentUpdate directly, with flags
        // 0.
        new HomeContentUpdate(network.getValue(), 0, (byte) 0).invoke(composer, 0);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 24));
        // Boolean.TRUE.equals treats a null value like false, so both show the offline text.
        TextUtils.text(context.getString(Boolean.TRUE.equals(listening.getValue()) ? R.string.home_listening : R.string.home_offline),
                ModifierCompanion.Empty, styles.labelStyle, ColorUtils.UNSPECIFIED, composer);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 6));
        Object current = status.getValue();
        // Streaming takes precedence: a StreamingHost status shows its host. Otherwise the
        // connected flag picks the connected or the idle text; for example, a non-streaming status
        // with connected true shows the connected text.
        String state = current instanceof StreamingHost ? context.getString(R.string.home_streaming, ((StreamingHost) current).host)
                : Boolean.TRUE.equals(connected.getValue()) ? context.getString(R.string.home_connected) : context.getString(R.string.home_idle);
        TextUtils.text(state, ModifierCompanion.Empty, styles.bodyStyle, ModifierUtils.currentTint(composer), composer);
        // Each branch opens a replace group with its own key, so the composer tells the error and
        // no-error shapes apart when an error appears or clears.
        if (error.getValue() != null) {
            composer.startReplaceGroup(-1113476519);
            Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 12));
            TextUtils.text(String.valueOf(error.getValue()), ModifierCompanion.Empty, styles.bodyStyle, palette.error, composer);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1113399496);
            composer.end(false);
        }
        // Closes the column; 372 then closes the settings box and 373 the outer box.
        composer.end(true);
        ComposeSupport.startLayout(composer, BoxMeasure.DEFAULT, Modifiers.padding(ModifierCompanion.Empty, 12));
        new HomeContentUpdate(openSettings, 0, (byte) 1).invoke(composer, 0);
        composer.end(true);
        composer.end(true);

        PairingRequest request = (PairingRequest) pairing.getValue();
        // As with the error text, the empty branch has its own group key, so the two cases never
        // share one group.
        if (request != null) {
            composer.startReplaceGroup(-1112862263);
            // Each dialog action binds the manager and the request through a PairingContent of its
            // own kind.
            Dispatch.showDialog(new TimedToggleTask(manager, (byte) 0), new ActionRef(1, true, new PairingContent(manager, request, (byte) 2)), null,
                    new ActionRef(2, true, new PairingContent(manager, request, (byte) 3)), new ActionRef(3, true, new PairingContent(manager, request, (byte) 0)),
                    new ActionRef(4, true, new PairingContent(manager, request, (byte) 1)), null, 0L, 0L, 0L, 0L, null, composer, 1772598);
            composer.end(false);
        } else {
            composer.startReplaceGroup(-1112440982);
            composer.end(false);
        }
        // Closes the group opened with SCREEN_KEY at the start.
        composer.endRestartGroup();
    }
}
