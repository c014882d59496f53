/*
 * Lines are told apart by identity, since equals is not overridden; name is only a label.
 */
package unnamed;

/** A line children can be aligned to, such as a text baseline. */
public final class AlignmentLine {
    public final String name;

    public AlignmentLine(String name) {
        this.name = name;
    }
}
