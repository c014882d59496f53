/*
 * The method returns either its result or the suspension marker when it has to wait.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner of a suspending resume(float): ResumeContinuation is its frame, and re-enters it with
 * itself as the continuation when the suspension ends.
 */
public interface SuspendOwner {
    Object resume(float value, Continuation continuation);
}
