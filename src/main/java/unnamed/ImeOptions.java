/*
 * Immutable value describing how a text field asks the input method to behave: single line,
 * capitalization, autocorrect, keyboard type, action and hint locales. equals compares all six
 * fields, hashCode folds them with multipliers, and toString prints capitalization, keyboard type
 * and action through their name helpers rather than as raw ints.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ImeOptions {
    /**
     * Default: multi-line, capitalization code 0, autocorrect on, keyboard type and action codes
     * 1, and an empty locale list.
     */
    public static final ImeOptions DEFAULT = new ImeOptions(false, 0, true, 1, 1, LocaleListWrapper.EMPTY);
    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;
    public final LocaleListWrapper hintLocales;

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, LocaleListWrapper hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ImeOptions)) return false;
        ImeOptions other = (ImeOptions)object;
        return this.singleLine == other.singleLine && this.capitalization == other.capitalization && this.autoCorrect == other.autoCorrect && this.keyboardType == other.keyboardType && this.imeAction == other.imeAction && Intrinsics.areEqual(this.hintLocales, other.hintLocales);
    }

    public final int hashCode() {
        int hash = Boolean.hashCode(this.singleLine) * 31;
        // The hash starts from singleLine times 31, then mixes in capitalization and autoCorrect,
        // each with factor 31.
        int hashToAutoCorrect = HashCombiner.combineBoolean(HashCombiner.combineInt(this.capitalization, hash, 31), 31, this.autoCorrect);
        int hashToKeyboardType = HashCombiner.combineInt(this.keyboardType, hashToAutoCorrect, 31);
        // This step uses 961, which is 31 times 31, instead of the 31 used by the earlier steps.
        int hashToImeAction = HashCombiner.combineInt(this.imeAction, hashToKeyboardType, 961);
        // hintLocales must not be null, since its inner locales list supplies the last hash term,
        // while equals compares the wrappers themselves.
        return this.hintLocales.locales.hashCode() + hashToImeAction;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ImeOptions(singleLine=").append(this.singleLine).append(", capitalization=");
        String name = KeyboardCapitalization.name(this.capitalization);
        builder.append(name).append(", autoCorrect=").append(this.autoCorrect).append(", keyboardType=");
        name = KeyboardType.name(this.keyboardType);
        builder.append(name).append(", imeAction=");
        name = ImeAction.name(this.imeAction);
        // platformImeOptions is always printed as null, because this class has no such field.
        builder.append(name).append(", platformImeOptions=null, hintLocales=").append(this.hintLocales).append(')');
        return builder.toString();
    }
}
