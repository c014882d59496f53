package unnamed;

/**
 * Discards every exception it receives; nothing is logged or rethrown.
 */
public final class IgnoringExceptionHandler extends AbstractElement implements ExceptionHandler {
  @Override // unnamed.ExceptionHandler
  public final void handleException(hp context, Throwable exception) {}

  public IgnoringExceptionHandler(Key key) {
    super(key);
  }
}
