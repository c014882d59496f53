/*
 * Lays out a text field's decoration as nested composer layouts: a column holds an optional label,
 * then a top-start box, then optional supporting text. The box emits the container first and then
 * a vertically centred row of the field's parts. Every layout is closed in reverse order of
 * opening before the group ends, and a null slot emits nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The parts around a text field: icons, prefix and suffix in a row, supporting text below. */
public abstract class DecorationBoxes {
    private static final int BOX_KEY = -1369216405;

    public static void decorationBox(Function2 innerTextField, Function3 label, Function2 placeholder, Function2 leadingIcon,
                                     Function2 trailingIcon, Function2 prefix, Function2 suffix, boolean singleLine,
                                     Object colors, Object interactionSource, Function1 visualTransformation, ActionRef container,
                                     Function2 supportingText, Object contentPadding, Composer composer, int changed, int changed1) {
        composer.startGroup(BOX_KEY);
        ComposeSupport.startLayout(composer, ColumnLayouts.columnOf(ComposeSupport.defaultVerticalArrangement, Alignments.columnStart, composer, 0),
                ModifierCompanion.Empty);
        if (label != null) {
            // The label gets a null receiver and a zero changed mask.
            label.invoke(null, composer, 0);
        }
        ComposeSupport.startLayout(composer, BoxLayouts.boxOf(Alignments.topStart, false), ModifierCompanion.Empty);
        if (container != null) {
            container.invoke(composer, 0);
        }
        ComposeSupport.startLayout(composer, RowLayouts.rowOf(ComposeSupport.defaultHorizontalArrangement, Alignments.verticalCenter, composer, 0),
                ModifierCompanion.Empty);
        // The array order is the row's order: leading icon, prefix, placeholder, field, suffix,
        // trailing icon.
        for (Function2 part : new Function2[] {leadingIcon, prefix, placeholder, innerTextField, suffix, trailingIcon}) {
            if (part != null) {
                part.invoke(composer, 0);
            }
        }
        // The first end closes the row and the second closes the box, so the supporting text lands
        // in the column below the box.
        composer.end(true);
        composer.end(true);
        if (supportingText != null) {
            supportingText.invoke(composer, 0);
        }
        // Closes the column, and the restart group end must come last.
        composer.end(true);
        composer.endRestartGroup();
    }
}
