/*
 * Helpers the generated composable code calls. The main one is startLayout, which opens a node and
 * then sets its properties in a fixed order.
 */
package unnamed;

import java.util.Objects;

/** Support calls of the emitted composables. */
public abstract class ComposeSupport {
    public static final HorizontalArrangement defaultHorizontalArrangement = ArrangementKind.Start;
    public static final VerticalArrangement defaultVerticalArrangement = ArrangementKind.Start;

    /** A composable lambda with its group key. */
    public static ActionRef composable(int key, Object body, Composer composer) {
        return new ActionRef(key, true, body);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Emits a layout node with the policy and modifier; the caller closes it with end(true). */
    public static SortableNode startLayout(Composer composer, MeasurePolicy policy, Modifier modifier) {
        // startNode comes before createNode, and the setters run only once the node exists,
        // because each one writes into composer.currentNode().
        composer.startNode();
        composer.createNode(ComposeNodes.constructor);
        ComposeOps.set(ComposeNodes.setMeasurePolicy, composer, policy);
        ComposeOps.set(ComposeNodes.setDensity, composer, composer.currentLocals());
        ComposeOps.set(ComposeNodes.setLayoutDirection, composer, Long.hashCode(composer.compositionKeyHash));
        ComposeOps.set(ComposeNodes.setModifier, composer, modifier);
        return composer.currentNode();
    }
}
