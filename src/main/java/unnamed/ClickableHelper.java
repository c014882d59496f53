/*
 * Appends a SemanticsElement built from the block to the modifier chain.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ClickableHelper {
    /** Adds the semantics the block sets (the label of a clickable area). */
    public static Modifier semantics(Modifier modifier, Function1 block) {
        return modifier.then(new SemanticsElement(block));
    }
}
