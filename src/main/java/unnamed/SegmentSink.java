/*
 * Callback interface for an emoji scan: accept is called once per emoji span found, and result
 * gives the scan's outcome.
 */
package unnamed;

/** Receives each emoji found in a text; accept returns false to stop the scan. */
public interface SegmentSink {
    boolean accept(CharSequence text, int start, int end, GlyphSlot slot);

    Object result();
}
