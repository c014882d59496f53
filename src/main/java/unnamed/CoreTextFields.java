/*
 * Adapts a value-and-callback text field to the observable platform field. A remembered EditedText
 * is rebound on each pass to the caller's value and callback, then passed to TextFields.textField,
 * single-line when softWrap is off. Platform edits arrive through setValue and are forwarded as
 * new TextFieldValues.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The core of a text field: the platform field of TextFields edits value's text, and each edit
 * reaches onValueChange as a new TextFieldValue. Single-line when softWrap is off; the other
 * arguments are left to the platform field's own behaviour.
 */
public abstract class CoreTextFields {
    private static final int CORE_KEY = 1052706577;

    public static void coreTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyle textStyle,
                                     VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
                                     Brush cursorBrush, boolean softWrap, int minLines, int maxLines, ImeOptions imeOptions,
                                     KeyboardActions keyboardActions, boolean readOnly, ActionRef decorationBox, Composer composer,
                                     int changed, int changed1) {
        composer.startGroup(CORE_KEY);
        // Created once per group position and kept across passes, so the platform field keeps the
        // same object.
        Object remembered = composer.rememberedValue();
        if (remembered == RememberSlots.Empty) {
            remembered = new EditedText();
            composer.updateRememberedValue(remembered);
        }
        EditedText text = (EditedText) remembered;
        text.bind(value, onValueChange);
        TextFields.textField(text, "", !softWrap, null, modifier, composer);
        composer.endRestartGroup();
    }

    /** The field's text: the platform field's edits go to onValueChange. */
    static final class EditedText extends ObservableValue {
        private TextFieldValue value;
        private Function1 onValueChange;

        EditedText() {
            super("");
        }

        void bind(TextFieldValue value, Function1 onValueChange) {
            this.value = value;
            this.onValueChange = onValueChange;
            // Calls the superclass directly, so showing the caller's text never fires
            // onValueChange.
            super.setValue(value.getText());
        }

        @Override
        public void setValue(Object text) {
            super.setValue(text);
            // Only text that differs from the last bound value is forwarded. Example: "abc" edited
            // to "abcd" sends a value with the selection collapsed at 4 and no composition, and
            // stores it so the same text is not sent twice.
            if (!text.equals(value.getText())) {
                int end = text.toString().length();
                value = new TextFieldValue(new AnnotatedString(text.toString()), PackedOffset.pack(end, end), null);
                onValueChange.invoke(value);
            }
        }
    }
}
