/*
 * Composes a button as a row containing an optional progress arc, a spacer and a label. The
 * modifier chain is built in a fixed order: the caller's modifier, a minimum size, a background
 * when filled, the click handling and then the padding. The padding therefore lies inside the
 * clickable area.
 */
package unnamed;

/** Buttons: a filled one for the main action, a text one for the others. */
public abstract class Buttons {
    private static final int BUTTON_KEY = -1939427913;

    /** A button; while busy it shows a turning arc beside its text and cannot be pressed. */
    public static void button(String text, boolean filled, boolean enabled, boolean busy, ResultProvider onClick, Modifier modifier,
                              Composer composer) {
        // This group is closed by endRestartGroup at the end; the nodes started in between must be
        // ended first.
        composer.startGroup(BUTTON_KEY);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        TextStyles styles = (TextStyles) composer.consume(TypographyLocals.styles);
        // A busy button is treated like a disabled one for both colour and clicks.
        boolean active = enabled && !busy;
        long content = filled ? palette.onPrimary : palette.primary;
        if (!active) {
            // When the button is inactive, the content colour is at 60 % alpha; filled buttons
            // keep onPrimary as the base and text buttons use the palette's content colour.
            content = ColorUtils.withAlpha(filled ? palette.onPrimary : palette.content, 0.6f);
        }
        Modifier m = new SizeElement(LayoutDefaults.MIN_WIDTH, LayoutDefaults.MIN_HEIGHT, Float.NaN, Float.NaN, 12);
        // The caller's modifier comes first, so its size settings apply outside the button's
        // minimum size.
        m = modifier.then(m);
        if (filled) {
            // A disabled filled button keeps its shape, with the primary colour at 45 % alpha.
            m = NodeUtils.withBackground(m, active ? palette.primary : ColorUtils.withAlpha(palette.primary, 0.45f), ShapeRef.rounded(20));
        }
        m = NodeUtils.clickable(m, active, onClick);
        PaddingSet padding = LayoutDefaults.DEFAULT_PADDING;
        // Filled buttons use their own start and end padding; top and bottom always come from the
        // default padding.
        m = Modifiers.padding(m, filled ? PaintFactory.startPadding : padding.start, padding.top, filled ? PaintFactory.endPadding : padding.end, padding.bottom);
        ComposeSupport.startLayout(composer, RowLayouts.rowOf(ArrangementKind.Center, Alignments.verticalCenter, composer, 0), m);
        if (busy) {
            // An 18 dp node whose drawer paints the arc in the content colour. It is ended at once
            // because it has no children.
            SortableNode progress = ComposeSupport.startLayout(composer, SpacerMeasure.INSTANCE, SizeModifiers.size(ModifierCompanion.Empty, 18));
            progress.drawer = new ProgressDrawer(content);
            composer.end(true);
            Spacers.Spacer(composer, SizeModifiers.size(ModifierCompanion.Empty, 10));
        }
        TextUtils.text(text, ModifierCompanion.Empty, styles.labelStyle, content, composer);
        composer.end(true);
        // Closes the group opened by startGroup.
        composer.endRestartGroup();
    }
}
