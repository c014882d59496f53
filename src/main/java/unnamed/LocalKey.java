/*
 * LocalsMap matches keys by identity, so two keys with the same name stay distinct. The name is
 * used only by toString.
 */
package unnamed;

/** A value provided down the composition (Compose's CompositionLocal), with its default. */
public final class LocalKey {
    public final String name;
    public final Object defaultValue;

    public LocalKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
