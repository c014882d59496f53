/*
 * Supplies the composer with a new node each time a composable emits one.
 */
package unnamed;

/** Makes the nodes a composable emits. */
public interface ComposableConstructor {
    SortableNode create();
}
