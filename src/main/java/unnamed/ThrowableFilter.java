package unnamed;

public final class ThrowableFilter
extends ErrorHandler {
    public ThrowableFilter(ErrorContext errorContext) {
        super(errorContext);
    }

    @Override
    public final boolean handles(Throwable throwable) {
        // Declines every throwable, so none is handled here.
        return false;
    }
}
