package unnamed;

/**
 * Kind 1: a text field's new value goes to valueState; onValueChange hears of the text only
 * when it differs from the last text it heard of (lastText).
 */
public final class TextValueUpdate implements Anchor {
    public final Anchor onValueChange;
    public final ValueHolder valueState;
    public final ValueHolder lastText;
    public final byte kind;

    public TextValueUpdate(Anchor onValueChange, ValueHolder valueState, ValueHolder lastText, byte kind) {
        this.onValueChange = onValueChange;
        this.valueState = valueState;
        this.lastText = lastText;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        TextFieldValue newValue = (TextFieldValue) value;
        valueState.setValue(newValue);
        boolean changed = !newValue.getText().equals(lastText.getValue());
        lastText.setValue(newValue.getText());
        if (changed) {
            onValueChange.invoke(newValue.getText());
        }
        return null;
    }
}
