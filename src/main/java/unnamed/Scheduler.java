package unnamed;

import java.util.HashMap;

/** The value providers of a saved-state registry, listed by key (each value is a List of Subscription). */
public final class Scheduler extends HashMap<String, Object> {
}
