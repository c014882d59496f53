package unnamed;

/**
 * Shared static helper for the text field composable. The class is abstract, so it is never
 * instantiated.
 */
public abstract class ComposableHelper {
    static {
        // Runs once when the class is loaded, before any call to renderWithModifiers.
        fo.c(40.0f, 40.0f);
    }

    /**
     * Wraps yo.a with a string value in place of a full zk1 value. Selection and composition are
     * kept in remembered state across recompositions, and edits are reported back through
     * innerText.
     */
    public static final void renderWithModifiers(String text, a50 innerText, am0 modifier, boolean readOnly, bm1 textStyle,
                                                  je0 keyboardOptions, he0 keyboardActions,
                                                  boolean singleLine, int minLines, int maxLines,
                                                  xf1 interactionSource, a50 innerTextField, jn0 brush,
                                                  ge1 into, gl cursorColor,
                                                  b60 composer, int changed) {
        // The group start here must be matched by composer.s() on every path, including the skip
        // branch.
        composer.X(2026950908);
        // Change flags of the arguments, packed per argument slot.
        int flags = changed | (composer.f(text) ? 4 : 2) | (composer.h(innerText) ? 32 : 16) | (composer.f(modifier) ? 256 : 128)
                | (composer.g(readOnly) ? 2048 : 1024);
        // Each argument owns a group of bits. The upper bit means changed and the lower bit means
        // unchanged; for example, text adds 4 if changed or 2 if not.
        int dirty = flags | (composer.g(false) ? 16384 : 8192) | (composer.f(textStyle) ? 131072 : 65536)
                | (composer.f(keyboardOptions) ? 1048576 : 524288) | (composer.f(keyboardActions) ? 8388608 : 4194304)
                | (composer.g(singleLine) ? 67108864 : 33554432) | (composer.d(minLines) ? 536870912 : 268435456);
        // The second word carries the remaining argument slots. 0x30000 and 0x180 are fixed bits
        // that are always set.
        int dirty1 = 0x30000 | (composer.d(maxLines) ? 4 : 2) | (composer.f(interactionSource) ? 32 : 16) | 0x180
                | (composer.f(brush) ? 2048 : 1024) | (composer.f(into) ? 16384 : 8192);
        a50 then;
        // The body is skipped only when every slot reports unchanged and the composer allows
        // skipping. On skip, the previous output is kept and innerTextField is passed on.
        if (composer.O(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            composer.T();
            m91 obj = dm.a;
            // Bit 0 of changed set while the composer is not inserting means defaults were already
            // resolved, so the caller's innerTextField is used.
            if ((changed & 1) != 0 && !composer.y()) {
                composer.R();
                then = innerTextField;
            } else {
                // Remember pattern: a slot equal to dm.a is empty, so a value is created once and
                // stored with f0.
                Object rememberedValue = composer.L();
                if (rememberedValue == obj) {
                    rememberedValue = new t6((byte) 2);
                    composer.f0(rememberedValue);
                }
                then = (a50) rememberedValue;
            }
            composer.r();
            Object rememberedValue = composer.L();
            if (rememberedValue == obj) {
                // The initial state holds the first text with selection 0. Later text is not
                // written here; it is synced by the effect below.
                rememberedValue = xd1.j(new zk1(text, 0L, 6));
                composer.f0(rememberedValue);
            }
            xe1 mutableTextFieldValue = (co0) rememberedValue;
            zk1 textFieldValue = (zk1) mutableTextFieldValue.getValue();
            long selection = textFieldValue.b;
            ul1 composition = textFieldValue.c;
            cb annotatedText = new cb(text);
            // The text always comes from the argument, while selection and composition come from
            // state, so external text changes keep the cursor.
            zk1 currentValue = new zk1(annotatedText, selection, composition);
            boolean valueChanged = composer.f(currentValue);
            Object syncEffect = composer.L();
            // The sync effect is rebuilt only when currentValue changes or the slot is still
            // empty.
            if (valueChanged || syncEffect == obj) {
                syncEffect = new l8(currentValue, mutableTextFieldValue, (byte) 4);
                composer.f0(syncEffect);
            }
            mo1.n((p40) syncEffect, composer);
            // Only bits 1 to 3 belong to text; a value of 4 means the caller reported text as
            // changed.
            boolean textChanged = (dirty & 0xe) == 4;
            Object textState = composer.L();
            if (textChanged || textState == obj) {
                textState = xd1.j(text);
                composer.f0(textState);
            }
            co0 value = (co0) textState;
            Object defaultOptions = p90.g;
            int capitalization = keyboardOptions.a;
            ie0 capitalizationValue = new ie0(capitalization);
            // -1 is treated as unset and resolves to 0.
            if (capitalization == -1) {
                capitalizationValue = null;
            }
            int resolvedCapitalization = capitalizationValue != null ? capitalizationValue.a : 0;
            Boolean autoCorrect = keyboardOptions.b;
            boolean resolvedAutoCorrect = autoCorrect != null ? autoCorrect.booleanValue() : true;
            int keyboardType = keyboardOptions.c;
            ke0 keyboardTypeValue = new ke0(keyboardType);
            // 0 is treated as unset and resolves to 1.
            if (keyboardType == 0) {
                keyboardTypeValue = null;
            }
            int resolvedKeyboardType = keyboardTypeValue != null ? keyboardTypeValue.a : 1;
            int imeAction = keyboardOptions.d;
            o90 imeActionValue = new o90(imeAction);
            // -1 is treated as unset and resolves to 1.
            if (imeAction == -1) {
                imeActionValue = null;
            }
            int resolvedImeAction = imeActionValue != null ? imeActionValue.a : 1;
            vi0 localeList = vi0.d;
            p90 imeOptions = new p90(singleLine, resolvedCapitalization, resolvedAutoCorrect, resolvedKeyboardType,
                    resolvedImeAction, localeList);
            boolean softWrap = !singleLine;
            // singleLine forces exactly one line and turns off soft wrap, so minLines and maxLines
            // are ignored.
            int maxLines2 = singleLine ? 1 : maxLines;
            int minLines2 = singleLine ? 1 : minLines;
            // The callback is rebuilt when innerText changes or the stored text state changes.
            boolean callbackChanged = (dirty & 0x70) == 32 | composer.f(value);
            Object valueCallback = composer.L();
            if (callbackChanged || valueCallback == obj) {
                valueCallback = new j9(innerText, mutableTextFieldValue, value, (byte) 1);
                composer.f0(valueCallback);
            }
            a50 onValueChange = (a50) valueCallback;
            // Shifting by 9 moves this word's flags into the slot positions that yo.a expects for
            // its parameters.
            int shiftedDirty1 = dirty1 << 9;
            yo.a(currentValue, onValueChange, modifier, textStyle, interactionSource, then, brush, into, softWrap, minLines2,
                    maxLines2, imeOptions, keyboardActions, readOnly, cursorColor, composer,
                    dirty & 0x380 | dirty >> 6 & 0x1c00 | shiftedDirty1 & 0xe000 | 0x30000 | 0x380000 & shiftedDirty1
                            | shiftedDirty1 & 0x1c00000,
                    dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | 0x30000);
        } else {
            composer.R();
            then = innerTextField;
        }
        // If a restart scope exists, it recomposes with the same arguments and the resolved
        // innerTextField.
        p01 scopeUpdate = composer.s();
        if (scopeUpdate != null) {
            scopeUpdate.d = new zd(text, innerText, modifier, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
                    minLines, maxLines, interactionSource, then, brush, into, cursorColor, changed);
        }
    }
}
