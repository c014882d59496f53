package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Applies tree changes to a node tree. Two families of names reach it: the node applier in
 * TrustedDeviceStore (insertChild, pushChild...) and the offsetting wrapper in JsonParser (store,
 * push...). Each implementor overrides one name of each pair; the other leads to it.
 */
public interface TreeApplier {
    /** The node the changes currently apply to. */
    default Object getChild() {
        return build();
    }

    default Object build() {
        return getChild();
    }

    /** Makes node the current node; popChild returns to its parent. */
    default void pushChild(Object node) {
        push(node);
    }

    default void push(Object node) {
        pushChild(node);
    }

    default void popChild() {
        pop();
    }

    default void pop() {
        popChild();
    }

    /** Inserts a child after its own children were built. */
    default void insertChild(int index, Object node) {
        store(index, node);
    }

    default void store(int index, Object node) {
        insertChild(index, node);
    }

    /** Inserts a child before its own children are built. */
    default void insertChildTopDown(int index, Object node) {
        insertBefore(index, node);
    }

    default void insertBefore(int index, Object node) {
        insertChildTopDown(index, node);
    }

    default void removeChildren(int index, int count) {
        setRange(index, count);
    }

    default void setRange(int index, int count) {
        removeChildren(index, count);
    }

    default void moveChildren(int from, int to, int count) {
        move(from, to, count);
    }

    default void move(int from, int to, int count) {
        moveChildren(from, to, count);
    }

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
