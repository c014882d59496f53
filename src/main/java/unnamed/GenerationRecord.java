/*
 * A mutable record with public fields and no logic; its holder reads and writes the counter,
 * generation and four values directly.
 */
package unnamed;

/** CopyOperator's record: a counter, its generation, and four values carried between generations. */
public final class GenerationRecord implements PassRecord {
    public int count;
    public int generation;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
