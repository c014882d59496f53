/*
 * Callers push into a node, make index-based changes to its children, pop back out, and call
 * finish once a composition's changes are applied.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** Applies tree changes to a node tree (Compose's Applier). */
public interface TreeApplier {
    /** The node the changes currently apply to. */
    Object getChild();

    /** Makes node the current node; popChild returns to its parent. */
    void pushChild(Object node);

    void popChild();

    /** Inserts a child after its own children were built. */
    void insertChild(int index, Object node);

    /** Inserts a child before its own children are built. */
    void insertChildTopDown(int index, Object node);

    /**
     * Removes count children of the current node, starting at index.
     */
    void removeChildren(int index, int count);

    /**
     * Moves count children of the current node from index from to index to.
     */
    void moveChildren(int from, int to, int count);

    /** Runs block with the current node and value. */
    default void bind(Function2 block, Object value) {
        block.invoke(getChild(), value);
    }

    /** Called on a node that is reused in place of a new one. */
    default void reuseNode() {
    }

    /** Called once the changes of a composition are applied. */
    default void finish() {
    }
}
