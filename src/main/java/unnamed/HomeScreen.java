package unnamed;

import app.ixredex.android.R;

/** The screen of an unlocked tablet: its name, as the Mac sees it, and whether it can be found. */
public abstract class HomeScreen {
    private static final int SCREEN_KEY = -400862734;

    public static void show(AppContainer container, ScopeRef composer) {
        composer.startGroup(SCREEN_KEY);
        IxreDexManager manager = container.ixreDexManager;
        ObservableValue deviceName = StateHelpers.collectAsState(manager.deviceNameFlow, composer);
        ObservableValue listening = StateHelpers.collectAsState(manager.listeningFlow, composer);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        TextStyles styles = (TextStyles) composer.consume(TypographyLocals.styles);
        LayoutNodeRef screen = Dispatch.safePadding(NodeUtils.withBackground(SizeModifiers.FillMax, palette.screenBackground, PaintFactory.defaultShape));
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ArrangementKind.Center, Alignments.columnCenter, composer, 0),
                Modifiers.paddingSymmetric(screen, 24, 24));
        TextUtils.text(String.valueOf(deviceName.getValue()), ModifierCompanion.Empty, styles.headlineStyle, ColorUtils.UNSPECIFIED, composer);
        Spacers.Spacer(composer, SizeModifiers.paddingVertical(ModifierCompanion.Empty, 8));
        TextUtils.text(InsetsCompat.stringResource(Boolean.TRUE.equals(listening.getValue()) ? R.string.home_listening : R.string.home_offline, composer), ModifierCompanion.Empty,
                styles.bodyStyle, palette.secondaryContent, composer);
        composer.end(true);
        composer.endRestartGroup();
    }
}
