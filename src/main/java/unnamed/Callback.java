package unnamed;

/** A callback whose methods all have default bodies; NoOpCallback overrides none. */
public interface Callback {
}
