/*
 * Runs the wrapped content lambda unchanged whenever it is invoked by the composer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** The content of a wrapped composition, composed in place. */
public final class WrappedContent implements Function2 {
    public final WrappedComposition composition;
    public final ViewTreeOwners owners;
    public final ActionRef content;

    public WrappedContent(WrappedComposition composition, ViewTreeOwners owners, ActionRef content) {
        this.composition = composition;
        this.owners = owners;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Passes the composer and changed flags straight through; composition and owners are held
        // but not used by invoke.
        return content.invoke(composer, changed);
    }
}
