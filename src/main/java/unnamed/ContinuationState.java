package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ContinuationState extends ContinuationImpl {
    public Object frame;
    public final Function2 owner;
    public Object[] slots;
    public int index;
    public int pending;
    public Object value;
    public int label;

    public ContinuationState(Function2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Sets the sign bit of label before re-entering owner with this state as continuation; the
        // result sits in value.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
