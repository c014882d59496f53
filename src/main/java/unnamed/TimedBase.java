package unnamed;

/** The base of values stamped with a time (TimedValue). */
public abstract class TimedBase {
}
