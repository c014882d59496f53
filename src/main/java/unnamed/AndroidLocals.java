/*
 * One static local key named LocalContext, shared by every reader.
 */
package unnamed;

/** Locals the host provides. */
public abstract class AndroidLocals {
    public static final LocalKey context = new LocalKey("LocalContext", null);
}
