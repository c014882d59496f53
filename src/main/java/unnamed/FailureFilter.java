package unnamed;

public final class FailureFilter extends ScopedTask {
  /**
   * Returning false declines every throwable, so none is handled here.
   */
  @Override
  public final boolean canHandle(Throwable th) {
    return false;
  }

  public FailureFilter(Resumable completion, ExecutionContext context) {
    super(completion, context);
  }
}
