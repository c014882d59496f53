package unnamed;

/** The restart block of a group that can recompose alone; block reruns it. */
public final class ScopeUpdate {
    public Object block;
}
