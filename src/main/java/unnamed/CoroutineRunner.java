package unnamed;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.DispatchException;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineRunner extends AbstractCoroutine {
    public final Continuation continuation;

    public CoroutineRunner(CoroutineContext context, Function2 block) {
        super(context, true, false);
        // The block is bound to this coroutine here but not started until onStart runs.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public final void onStart() {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.continuation), Unit.INSTANCE);
        } catch (Throwable e) {
            Throwable throwable = e;
            // A DispatchException is unwrapped to its inner cause before completing and rethrowing.
            if (throwable instanceof DispatchException) {
                throwable = ((DispatchException) throwable).getCause();
            }
            // Completes this coroutine with the failure before rethrowing.
            resumeWith(new Failure(throwable));
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through without a throws
        // clause.
        throw (T) thrown;
    }
}
