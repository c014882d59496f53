/*
 * Composes a given composition's content for its first pass.
 */
package unnamed;

/** What composes a composition for the first time (Compose's CompositionContext). */
public interface CompositionParent {
    void composeInitial(CompositionImpl composition, ActionRef content);
}
