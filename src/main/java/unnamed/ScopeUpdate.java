/*
 * Holds a group's restart block; release sets it to null so nothing is left to rerun.
 */
package unnamed;

/** The restart block of a group that can recompose alone; block reruns it. */
public final class ScopeUpdate {
    public Object block;


    /** The group is gone: the block is dropped. */
    public void release() {
        block = null;
    }
}
