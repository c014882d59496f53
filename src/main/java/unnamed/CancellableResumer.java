package unnamed;

public final class CancellableResumer extends id0 {
    public final ih continuation;

    public CancellableResumer(ih continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean m() {
        return false;
    }

    /**
     * Resumes with ip1.a whatever the throwable; th is ignored.
     */
    @Override
    public final void n(Throwable th) {
        this.continuation.g(ip1.a);
    }
}
