package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ClickableHelper {
    /** Adds the semantics the block sets (the label of a clickable area). */
    public static Modifier onClick(Modifier modifier, Function1 semantics) {
        return modifier.then(new SemanticsElement(semantics));
    }
}
