package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendOwner this$0;

    public ContinuationState2(SuspendOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(0.0F, this);
    }
}
