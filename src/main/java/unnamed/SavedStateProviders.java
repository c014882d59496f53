package unnamed;

import java.util.HashMap;

/** The value providers of a saved-state registry, listed by key (each value is a List of SavedStateProvider). */
public final class SavedStateProviders extends HashMap<String, Object> {
}
