/*
 * Singleton ResultProvider whose provide does nothing and returns null.
 */
package unnamed;

/** Does nothing: the click a dialog's card takes so that taps on it do not reach the scrim. */
public final class NoAction implements ResultProvider {
    public static final NoAction INSTANCE = new NoAction();

    @Override
    public Object provide() {
        return null;
    }
}
