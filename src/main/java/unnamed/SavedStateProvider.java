package unnamed;

/** Provides the value a saved-state registry saves under its key. */
public interface SavedStateProvider extends ResultProvider {
}
