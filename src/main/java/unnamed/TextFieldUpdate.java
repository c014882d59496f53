/*
 * Captures every argument of one basicTextField call so the composer can run that call again when
 * its scope restarts. invoke passes the same values back in order with the given composer, and
 * returns null because a restart produces nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart block of ComposableHelper.basicTextField: composes it again with the same arguments. */
public final class TextFieldUpdate implements Function2 {
    /**
     * All fields are final and set only by the constructor, so every restart passes the same
     * references the original call had.
     */
    private final String text;
    private final Function1 onValueChange;
    private final Modifier modifier;
    private final boolean readOnly;
    private final TextStyle textStyle;
    private final KeyboardOptions keyboardOptions;
    private final KeyboardActions keyboardActions;
    private final boolean singleLine;
    private final int minLines;
    private final int maxLines;
    private final VisualTransformation visualTransformation;
    private final Function1 onTextLayout;
    private final MutableInteractionSource interactionSource;
    private final Brush cursorBrush;
    private final ActionRef decorationBox;
    /**
     * The changed bit mask of the captured call. On every restart invoke ORs in bit 0 and
     * normalises the result with updateChangedFlags; for example, a mask of 4 is passed on as
     * updateChangedFlags(5).
     */
    private final int changed;

    public TextFieldUpdate(String text, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle,
                           KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int minLines, int maxLines,
                           VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
                           Brush cursorBrush, ActionRef decorationBox, int changed) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        // The composer is cast from the untyped argument and fails with ClassCastException if it
        // is anything else.
        ComposableHelper.basicTextField(text, onValueChange, modifier, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
                minLines, maxLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, (Composer) composer,
                ComposeOps.updateChangedFlags(changed | 1));
        return null;
    }
}
