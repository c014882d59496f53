/*
 * Shared alignment constants given as biases, where -1 and 1 are the two edges and 0 is the
 * middle. They are built once and reused by every layout that names them.
 */
package unnamed;

public abstract class Alignments {
    public static final VerticalAlignment verticalStart = new VerticalAlignment(-1.0f);
    public static final VerticalAlignment verticalCenter = new VerticalAlignment(0.0f);
    public static final BiasAlignment topStart = new BiasAlignment(-1.0f, -1.0f);
    public static final BiasAlignment topEnd = new BiasAlignment(1.0f, -1.0f);
    public static final BiasAlignment center = new BiasAlignment(0.0f, 0.0f);
    public static final ColumnAlignment columnStart = new ColumnAlignment(-1.0f);
    public static final ColumnAlignment columnCenter = new ColumnAlignment(0.0f);
}
