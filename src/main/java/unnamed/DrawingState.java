/*
 * One mutable flag, false until set, with no synchronization.
 */
package unnamed;

/** Whether a layer is being recorded. */
public final class DrawingState {
    public boolean recording;
}
