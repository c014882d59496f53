/*
 * Carries only a string kind that names the interaction; nothing else is stored.
 */
package unnamed;

/** Something the user is doing with a component, such as pressing or focusing it. */
public final class Interaction {
    public final String kind;

    public Interaction(String kind) {
        this.kind = kind;
    }
}
