/*
 * Lists the three anchors a layout offset can be measured from.
 */
package unnamed;

/** Which side of a layout an offset is anchored to. */
public enum Edge {
    Start,
    Center,
    End
}
