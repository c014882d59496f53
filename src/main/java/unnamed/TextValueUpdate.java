/*
 * Callback that receives each new text field value. valueState always takes the whole value, while
 * lastText acts as a filter: a new value with the same text as before updates valueState but does
 * not reach onValueChange.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1: a text field's new value goes to valueState; onValueChange hears of the text only
 * when it differs from the last text it heard of (lastText).
 */
public final class TextValueUpdate implements Function1 {
    public final Function1 onValueChange;
    public final ValueHolder valueState;
    public final ValueHolder lastText;
    public final byte kind;

    public TextValueUpdate(Function1 onValueChange, ValueHolder valueState, ValueHolder lastText, byte kind) {
        this.onValueChange = onValueChange;
        this.valueState = valueState;
        this.lastText = lastText;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        TextFieldValue newValue = (TextFieldValue) value;
        valueState.setValue(newValue);
        // A null lastText counts as different, so the first call always reports the text; lastText
        // is updated before the callback runs.
        boolean changed = !newValue.getText().equals(lastText.getValue());
        lastText.setValue(newValue.getText());
        if (changed) {
            onValueChange.invoke(newValue.getText());
        }
        return null;
    }
}
