package unnamed;

/** The state a {@link StateHolder} owns; nothing is kept in it yet. */
public final class Store {
}
