package unnamed;

/** The base of value keys (IntValueKey). */
public abstract class KeyBase {
}
