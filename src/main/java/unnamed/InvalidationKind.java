/*
 * Lists the measure and layout passes, each plain or lookahead, that can be requested again.
 */
package unnamed;

/** Which pass a layout node needs again. */
public enum InvalidationKind {
    Measure,
    Layout,
    LookaheadMeasure,
    LookaheadLayout
}
