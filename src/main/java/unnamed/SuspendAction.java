package unnamed;

/** A composable body or restart block: invoke(composer, changed). */
public interface SuspendAction extends BinaryFunction {
}
