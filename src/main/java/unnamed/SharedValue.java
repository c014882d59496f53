/*
 * A stateless class with one instance, made when the class loads; it overrides nothing, so it
 * equals only itself.
 */
package unnamed;

/** The selector shared by DefaultCodecs. */
public final class SharedValue {
    public static final SharedValue instance = new SharedValue();
}
