/*
 * Composes the content for the current target inside a box. The box uses contentAlignment, or
 * top-start when that is null, and the given modifier, or the empty one when that is null. The
 * content's group sits inside a replace group keyed by the hash of contentKey's answer, or of the
 * target itself when contentKey is null.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

/** Content that follows a target state (Compose's AnimatedContent), shown here without a transition. */
public abstract class AnimatedContents {
    private static final int CONTENT_KEY = 2132720749;

    /**
     * Shows content for targetState in a box aligned by contentAlignment; the content's group is
     * keyed by contentKey's answer, so a new key gives the content fresh state.
     */
    public static void animatedContent(Object targetState, Modifier modifier, Function1 transitionSpec, BiasAlignment contentAlignment,
                                       String label, Function1 contentKey, ActionRef content, Composer composer, int changed) {
        composer.startGroup(CONTENT_KEY);
        ComposeSupport.startLayout(composer, BoxLayouts.boxOf(contentAlignment != null ? contentAlignment : Alignments.topStart, false),
                modifier != null ? modifier : ModifierCompanion.Empty);
        Object key = contentKey != null ? contentKey.invoke(targetState) : targetState;
        // A null key uses 0, and different keys with equal hashes get the same group key.
        composer.startReplaceGroup(key == null ? 0 : key.hashCode());
        composer.startGroup(content.key);
        ((Function4) content.body).invoke(null, targetState, composer, 0);
        // Closes in reverse order of opening: content group, replace group, box layout, outer
        // group.
        composer.endRestartGroup();
        composer.end(false);
        composer.end(true);
        composer.endRestartGroup();
    }
}
