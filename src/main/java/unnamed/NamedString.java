/*
 * Pairs a name with a label. toString returns only the label, so the name does not appear in the
 * string form.
 */
package unnamed;

public final class NamedString extends LabelBase {
    public final String name;
    public final String label;

    public NamedString(String name, String label) {
        super();
        this.name = name;
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
