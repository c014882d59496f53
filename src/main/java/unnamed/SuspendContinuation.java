package unnamed;

/**
 * Holds the state kept across a suspension inside bi1.h.
 */
public final class SuspendContinuation extends io {
    public eh1 mutex;
    public sx0 channel;
    public Object result;
    public int label;

    public SuspendContinuation(ho completion) {
        super(completion);
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering bi1.h with this continuation.
        label |= Integer.MIN_VALUE;
        return bi1.h(null, null, this);
    }
}
