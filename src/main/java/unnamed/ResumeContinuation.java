/*
 * Continuation for a suspending call on SuspendOwner: when resumed, it stores the result, marks
 * the label and re-enters owner.resume with itself so the owner can find both again.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public ResumeContinuation(SuspendOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        // The float argument is always 0 on a resume; passing this hands the stored result and
        // label back to the owner.
        return this.owner.resume(0.0F, this);
    }
}
