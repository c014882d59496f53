/*
 * Owns one EditText and ties it to a bound ObservableValue in both directions. bind stores the
 * value and done action and reconfigures the field. It copies the value's text in only when that
 * text differs, and keeps updating set while it does so that the watcher does not write the text
 * back. User edits reach afterTextChanged and go to the value, while the done IME action or Enter
 * runs onDone. onForgotten detaches the text watcher when the holder leaves composition.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The platform text field behind a composed one, kept across compositions: edits go to the state,
 * and the state's value goes to the field when it differs.
 */
public final class FieldHolder implements Forgettable, TextWatcher, TextView.OnEditorActionListener {
    public final EditText editText;
    /**
     * Null until the first bind, and afterTextChanged ignores edits until then.
     */
    private ObservableValue value;
    private ResultProvider onDone;
    private boolean updating;

    public FieldHolder(Context context) {
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(this);
    }

    public void bind(ObservableValue value, boolean singleLine, ResultProvider onDone, Palette palette) {
        this.value = value;
        this.onDone = onDone;
        // Setting the field up re-sets its text; that is no edit of the user's.
        updating = true;
        // getMaxLines() == 1 is taken as the current single-line state, so repeated binds with the
        // same flag leave the field untouched.
        if (singleLine != (editText.getMaxLines() == 1)) {
            editText.setSingleLine(singleLine);
        }
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setTextColor(ColorUtils.toArgb(palette.content));
        // A null value shows as an empty field; any other object is shown through toString().
        String text = value.getValue() == null ? "" : value.getValue().toString();
        // Comparing first keeps the cursor where the user left it when the value only echoes this
        // field. For example, typing "ab" writes "ab" to the value, the next bind sees equal text,
        // and the selection is not reset.
        if (!text.contentEquals(editText.getText())) {
            editText.setText(text);
            // After a replacement the cursor moves to the end of the new text.
            editText.setSelection(text.length());
        }
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // updating is true only inside bind, so the setText there is not written back to the
        // value.
        if (!updating && value != null) {
            value.setValue(s.toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Either the IME done action or a hardware Enter key event triggers onDone. With no
        // onDone, the method returns false and the default handling goes ahead.
        if (onDone != null && (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onDone.provide();
            return true;
        }
        return false;
    }

    @Override
    public void onForgotten() {
        // Only the text watcher is removed; the editor action listener stays on the field.
        editText.removeTextChangedListener(this);
    }
}
