package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Shared static helper for the text field composable. The class is abstract, so it is never
 * instantiated.
 */
public abstract class ComposableHelper {
    static {
        // Runs once when the class is loaded, before any call to basicTextField.
        PackedOffsets.of(40.0f, 40.0f);
    }

    /**
     * Wraps CoreTextFields.coreTextField with a string value in place of a full TextFieldValue value. Selection and composition are
     * kept in remembered state across recompositions, and edits are reported back through
     * onValueChange.
     */
    public static final void basicTextField(String text, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle,
                                                  KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
                                                  boolean singleLine, int minLines, int maxLines,
                                                  VisualTransformation visualTransformation, Function1 onTextLayout, MutableInteractionSource interactionSource,
                                                  Brush cursorBrush, ActionRef decorationBox,
                                                  Composer composer, int changed) {
        // The group start here must be matched by composer.endRestartGroup() on every path, including the skip
        // branch.
        composer.startGroup(2026950908);
        // Change flags of the arguments, packed per argument slot.
        int flags = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128)
                | (composer.changed(readOnly) ? 2048 : 1024);
        // Each argument owns a group of bits. The upper bit means changed and the lower bit means
        // unchanged; for example, text adds 4 if changed or 2 if not.
        int dirty = flags | (composer.changed(false) ? 16384 : 8192) | (composer.changed(textStyle) ? 131072 : 65536)
                | (composer.changed(keyboardOptions) ? 1048576 : 524288) | (composer.changed(keyboardActions) ? 8388608 : 4194304)
                | (composer.changed(singleLine) ? 67108864 : 33554432) | (composer.changed(minLines) ? 536870912 : 268435456);
        // The second word carries the remaining argument slots. 0x30000 and 0x180 are fixed bits
        // that are always set.
        int dirty1 = 0x30000 | (composer.changed(maxLines) ? 4 : 2) | (composer.changed(visualTransformation) ? 32 : 16) | 0x180
                | (composer.changed(interactionSource) ? 2048 : 1024) | (composer.changed(cursorBrush) ? 16384 : 8192);
        Function1 resolvedOnTextLayout;
        // The body is skipped only when every slot reports unchanged and the composer allows
        // skipping. On skip, the previous output is kept and onTextLayout is passed on.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            composer.startDefaults();
            EmptyMarker empty = RememberSlots.Empty;
            // Bit 0 of changed set while the composer is not inserting means defaults were already
            // resolved, so the caller's onTextLayout is used.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedOnTextLayout = onTextLayout;
            } else {
                // Remember pattern: a slot equal to RememberSlots.Empty is empty, so a value is created once and
                // stored with updateRememberedValue.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == empty) {
                    rememberedValue = new NoOpFunction((byte) 2);
                    composer.updateRememberedValue(rememberedValue);
                }
                resolvedOnTextLayout = (Function1) rememberedValue;
            }
            composer.endDefaults();
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == empty) {
                // The initial state holds the first text with selection 0. Later text is not
                // written here; it is synced by the effect below.
                rememberedValue = StateFactory.mutableStateOf(new TextFieldValue(text, 0L, 6));
                composer.updateRememberedValue(rememberedValue);
            }
            ValueHolder mutableTextFieldValue = (ObservableValue) rememberedValue;
            TextFieldValue textFieldValue = (TextFieldValue) mutableTextFieldValue.getValue();
            long selection = textFieldValue.selection;
            TextRange composition = textFieldValue.composition;
            AnnotatedString annotatedText = new AnnotatedString(text);
            // The text always comes from the argument, while selection and composition come from
            // state, so external text changes keep the cursor.
            TextFieldValue currentValue = new TextFieldValue(annotatedText, selection, composition);
            boolean valueChanged = composer.changed(currentValue);
            Object syncEffect = composer.rememberedValue();
            // The sync effect is rebuilt only when currentValue changes or the slot is still
            // empty.
            if (valueChanged || syncEffect == empty) {
                syncEffect = new TextValueSync(currentValue, mutableTextFieldValue, (byte) 4);
                composer.updateRememberedValue(syncEffect);
            }
            Effects.sideEffect((ResultProvider) syncEffect, composer);
            // Only bits 1 to 3 belong to text; a value of 4 means the caller reported text as
            // changed.
            boolean textChanged = (dirty & 0xe) == 4;
            Object textState = composer.rememberedValue();
            if (textChanged || textState == empty) {
                textState = StateFactory.mutableStateOf(text);
                composer.updateRememberedValue(textState);
            }
            ObservableValue value = (ObservableValue) textState;
            int capitalization = keyboardOptions.capitalization;
            KeyboardCapitalization capitalizationValue = new KeyboardCapitalization(capitalization);
            // -1 is treated as unset and resolves to 0.
            if (capitalization == -1) {
                capitalizationValue = null;
            }
            int resolvedCapitalization = capitalizationValue != null ? capitalizationValue.value : 0;
            Boolean autoCorrect = keyboardOptions.autoCorrect;
            boolean resolvedAutoCorrect = autoCorrect != null ? autoCorrect.booleanValue() : true;
            int keyboardType = keyboardOptions.keyboardType;
            KeyboardType keyboardTypeValue = new KeyboardType(keyboardType);
            // 0 is treated as unset and resolves to 1.
            if (keyboardType == 0) {
                keyboardTypeValue = null;
            }
            int resolvedKeyboardType = keyboardTypeValue != null ? keyboardTypeValue.value : 1;
            int imeAction = keyboardOptions.imeAction;
            ImeAction imeActionValue = new ImeAction(imeAction);
            // -1 is treated as unset and resolves to 1.
            if (imeAction == -1) {
                imeActionValue = null;
            }
            int resolvedImeAction = imeActionValue != null ? imeActionValue.value : 1;
            LocaleListWrapper localeList = LocaleListWrapper.EMPTY;
            ImeOptions imeOptions = new ImeOptions(singleLine, resolvedCapitalization, resolvedAutoCorrect, resolvedKeyboardType,
                    resolvedImeAction, localeList);
            boolean softWrap = !singleLine;
            // singleLine forces exactly one line and turns off soft wrap, so minLines and maxLines
            // are ignored.
            int effectiveMaxLines = singleLine ? 1 : maxLines;
            int effectiveMinLines = singleLine ? 1 : minLines;
            // The callback is rebuilt when onValueChange changes or the stored text state changes.
            boolean callbackChanged = (dirty & 0x70) == 32 | composer.changed(value);
            Object valueCallback = composer.rememberedValue();
            if (callbackChanged || valueCallback == empty) {
                valueCallback = new TextValueUpdate(onValueChange, mutableTextFieldValue, value, (byte) 1);
                composer.updateRememberedValue(valueCallback);
            }
            Function1 onFieldValueChange = (Function1) valueCallback;
            // Shifting by 9 moves this word's flags into the slot positions that CoreTextFields.coreTextField expects for
            // its parameters.
            int shiftedDirty1 = dirty1 << 9;
            CoreTextFields.coreTextField(currentValue, onFieldValueChange, modifier, textStyle, visualTransformation, resolvedOnTextLayout, interactionSource, cursorBrush, softWrap, effectiveMinLines,
                    effectiveMaxLines, imeOptions, keyboardActions, readOnly, decorationBox, composer,
                    dirty & 0x380 | dirty >> 6 & 0x1c00 | shiftedDirty1 & 0xe000 | 0x30000 | 0x380000 & shiftedDirty1
                            | shiftedDirty1 & 0x1c00000,
                    dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | 0x30000);
        } else {
            composer.skipToGroupEnd();
            resolvedOnTextLayout = onTextLayout;
        }
        // If a restart scope exists, it recomposes with the same arguments and the resolved
        // onTextLayout.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new TextFieldUpdate(text, onValueChange, modifier, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
                    minLines, maxLines, visualTransformation, resolvedOnTextLayout, interactionSource, cursorBrush, decorationBox, changed);
        }
    }
}
