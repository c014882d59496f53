/*
 * Composes a labelled text field around a platform EditText that is made once per call site and
 * kept in a remembered FieldHolder. Each composition rebinds the holder to the current value,
 * callbacks and palette. It then builds a column of a caption and a rounded, bordered box whose
 * child embeds the EditText through the composer's host.
 */
package unnamed;

import android.content.Context;

/** The text field composable: a label over an outlined box that shows a platform EditText. */
public abstract class TextFields {
    private static final int FIELD_KEY = 1311264453;

    public static void textField(ObservableValue value, String label, boolean singleLine, ResultProvider onDone, Modifier modifier,
                                 Composer composer) {
        composer.startGroup(FIELD_KEY);
        Palette palette = (Palette) composer.consume(MaterialLocals.palette);
        TextStyles styles = (TextStyles) composer.consume(TypographyLocals.styles);
        Object holder = composer.rememberedValue();
        if (holder == RememberSlots.Empty) {
            holder = new FieldHolder((Context) composer.consume(AndroidLocals.context));
            composer.updateRememberedValue(holder);
        }
        FieldHolder field = (FieldHolder) holder;
        // Rebinding on every pass means the EditText sees the latest value and onDone without
        // being recreated.
        field.bind(value, singleLine, onDone, palette);
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ArrangementKind.Start, Alignments.columnStart, composer, 0), modifier);
        TextUtils.text(label, Modifiers.padding(ModifierCompanion.Empty, 4, 0, 0, 6), styles.captionStyle, palette.secondaryContent, composer);
        Modifier box = NodeUtils.border(NodeUtils.withBackground(SizeModifiers.FillHorizontal, palette.surface, ShapeRef.rounded(12)),
                1, palette.outline, 12);
        ComposeSupport.startLayout(composer, BoxMeasure.DEFAULT, Modifiers.paddingSymmetric(box, 12, 4));
        SortableNode node = ComposeSupport.startLayout(composer, new EmbeddedMeasure(field.editText), SizeModifiers.FillHorizontal);
        // Without a host the layout node is still made, but no EditText is attached to it.
        if (composer.host != null) {
            composer.host.embed(field.editText, node);
        }
        // The three ends close the embedded node, the box and the column, in reverse order of
        // opening.
        composer.end(true);
        composer.end(true);
        composer.end(true);
        composer.endRestartGroup();
    }
}
