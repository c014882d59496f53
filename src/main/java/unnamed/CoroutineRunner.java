package unnamed;

public final class CoroutineRunner extends se1 {
    public final ho scope;

    public CoroutineRunner(hp context, e50 block) {
        super(context, false);
        // The block is bound to this coroutine here but not started until Z runs.
        this.scope = ep.y(this, this, block);
    }

    @Override
    public final void Z() {
        ho scope = this.scope;
        try {
            jv1.T(ep.U(scope), ip1.a);
        } catch (Throwable th) {
            Throwable throwable = th;
            // An iu is unwrapped to its inner cause before completing and rethrowing.
            if (throwable instanceof iu) {
                throwable = ((iu) throwable).a;
            }
            // Completes this coroutine with the failure before rethrowing.
            g(new g21(throwable));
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
