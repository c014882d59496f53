/*
 * Base of recorded operations: each subclass fixes at construction how many int and object
 * arguments it uses, and execute applies it through the applier, slot writer and remember manager;
 * getTarget gives null unless a subclass overrides it.
 */
package unnamed;

/** A change that a composition recorded, to apply later to the nodes and slots (Compose's changelist Operation). */
public abstract class Operation {
    public final int ints;
    public final int objects;

    protected Operation(int ints, int objects) {
        this.ints = ints;
        this.objects = objects;
    }

    public abstract void execute(OperationArgs args, TreeApplier applier, SlotWriter slots, RememberManager rememberManager, Object errorContext);

    /** The anchor the operation works at, if any. */
    public SlotAnchor getTarget(OperationArgs args) {
        return null;
    }
}
