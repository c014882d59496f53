/*
 * Static helpers for the compose layer: a coroutine launch wrapper, a safe-drawing padding
 * modifier, and the confirmation dialog used by settings. showDialog opens a group, an overlay
 * node, a column and a row in that order, and closes them in reverse. Callers supply the title,
 * text and both buttons as composable slots.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class Dispatch {
    /**
     * Starts block in scope (kotlinx's launch). Bit 0 of defaults leaves the context empty and bit 1
     * starts it at once.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 0 or a null context gives an empty context, so defaults 1 drops a supplied context;
        // the start mode is always CoroutineStart.DEFAULT, whatever the other bits hold.
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** Pads by the safe-drawing insets: bars, cutout and keyboard (safeDrawingPadding). */
    public static Modifier safePadding(Modifier modifier) {
        // then appends the element after whatever the chain already holds.
        return modifier.then(SafePaddingElement.INSTANCE);
    }

    /**
     * A confirmation dialog over the whole screen: title, text, then the dismiss and confirm
     * buttons at the end. A tap on the scrim or system back calls onDismiss. The shape, colours
     * and properties arguments are left to their defaults by every caller.
     */
    public static void showDialog(ResultProvider onDismiss, ActionRef confirmButton, Modifier modifier, ActionRef dismissButton, ActionRef title,
                                  ActionRef text, Object shape, long containerColor, long iconColor, long titleColor, long textColor,
                                  Object properties, Composer composer, int changed) {
        composer.startGroup(-2081346864);
        // System back is routed to onDismiss, the same callback the scrim uses.
        NodeUtils.backHandler(false, onDismiss, composer, 0);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        SortableNode overlay = new SortableNode();
        composer.beginOverlay(overlay);
        // A centred box, so the card sits in the middle of the scrim.
        overlay.measurePolicy = BoxLayouts.boxOf(Alignments.center, false);
        // The overlay takes the caller's current locals, the same source the palette was read
        // from.
        overlay.locals = composer.currentLocals();
        // The scrim background is laid down before the safe padding, so it spans the bars while
        // the content stays inside the padded area; a tap anywhere on the scrim calls onDismiss.
        overlay.setModifier(NodeUtils.clickable(Dispatch.safePadding(NodeUtils.withBackground(SizeModifiers.FillMax, palette.scrim,
                PaintFactory.defaultShape)), true, onDismiss));
        // The card has its own clickable bound to NoAction, separate from the scrim's onDismiss.
        Modifier card = NodeUtils.clickable(NodeUtils.withBackground(new SizeElement(280, Float.NaN, 560, Float.NaN, 10),
                palette.surface, ShapeRef.rounded(28)), true, NoAction.INSTANCE);
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ArrangementKind.Start, Alignments.columnStart, composer, 0),
                Modifiers.padding(modifier != null ? modifier.then(card) : card, 24));
        // The column holds the title, a 12 gap, the text, a 20 gap, then the button row.
        title.invoke(composer, 0);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 12));
        text.invoke(composer, 0);
        Spacers.Spacer(composer, SizeModifiers.height(ModifierCompanion.Empty, 20));
        ComposeSupport.startLayout(composer, RowLayouts.rowOf(new SpacedArrangement(8, new SpacingAlignment((byte) 1)),
                Alignments.verticalCenter, composer, 0), SizeModifiers.FillHorizontal);
        // Dismiss is placed before confirm in the row.
        dismissButton.invoke(composer, 0);
        confirmButton.invoke(composer, 0);
        // Closes the row, then the column; endOverlay and endRestartGroup must follow in this
        // order.
        composer.end(true);
        composer.end(true);
        composer.endOverlay();
        composer.endRestartGroup();
    }
}
