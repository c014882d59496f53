/*
 * Holds the node factory and the setter keys that ComposeOps.set applies to the composer's current
 * node.
 */
package unnamed;

/** The constructor and setters of layout nodes, as emitted composables use them. */
public abstract class ComposeNodes {
    /**
     * Every call creates a fresh, empty node.
     */
    public static final ComposableConstructor constructor = new ComposableConstructor() {
        @Override
        public SortableNode create() {
            return new SortableNode();
        }
    };
    public static final SetterKey setMeasurePolicy = new SetterKey((byte) 0);
    public static final SetterKey setModifier = new SetterKey((byte) 1);
    public static final SetterKey setDensity = new SetterKey((byte) 2);
    public static final SetterKey setLayoutDirection = new SetterKey((byte) 3);
    /**
     * This is a SetterRef, the type ComposeOps.initialize takes, and that method does nothing with
     * it.
     */
    public static final SetterRef setViewConfiguration = new SetterRef();
}
