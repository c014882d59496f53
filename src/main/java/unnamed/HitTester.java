/*
 * Adapts the activity stage's hit test to untyped arguments, for callers that pass boxed values.
 */
package unnamed;

import app.ixredex.android.stream.StreamActivity;

/** The stream view's hit test for the touch tracker (kind 6): view point to picture point. */
public final class HitTester {
    public final StreamActivity activity;
    public final byte kind;

    public HitTester(StreamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A HitResult, or null outside the picture unless clamp is true. */
    public Object hitTest(Object x, Object y, Object clamp) {
        // x and y accept any Number and are narrowed to float; any other type throws
        // ClassCastException.
        return activity.stage.hitTest(((Number) x).floatValue(), ((Number) y).floatValue(), (Boolean) clamp);
    }
}
