/*
 * Evaluates one piece of a path over time. pointAt maps time to a fraction of the segment and
 * writes the point into the caller's array, either on a straight line or on a quarter ellipse
 * between the endpoints.
 */
package unnamed;

/**
 * One segment of an arc spline between two points over [startTime, endTime]. Mode 1 and 2 are
 * the two arc directions, 3 a straight line, 4 and 5 arcs along one axis first.
 */
public final class ArcSegment {
    public final int mode;
    public final float startTime;
    public final float endTime;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ArcSegment(int mode, float startTime, float endTime, float x1, float y1, float x2, float y2) {
        this.mode = mode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /** The point at time (x in [0], y in [1]). */
    public void pointAt(float time, float[] out) {
        // A zero-length span gives t 1, the end point. Times outside the span give t outside 0 to
        // 1, and t is not clamped.
        float t = endTime == startTime ? 1.0f : (time - startTime) / (endTime - startTime);
        if (mode == 3) {
            out[0] = x1 + (x2 - x1) * t;
            out[1] = y1 + (y2 - y1) * t;
            return;
        }
        // A quarter ellipse from (x1, y1) to (x2, y2); the direction picks which axis moves first.
        double angle = t * Math.PI / 2;
        // Modes 1 and 4 move x with sine and y with cosine; the other arc modes swap the two. For
        // mode 1 from (0, 0) to (10, 10) at t 0.5, both factors are about 0.707, so x is about
        // 7.07 and y about 2.93.
        boolean xFirst = mode == 1 || mode == 4;
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        out[0] = xFirst ? x1 + (x2 - x1) * sin : x2 + (x1 - x2) * cos;
        out[1] = xFirst ? y2 + (y1 - y2) * cos : y1 + (y2 - y1) * sin;
    }
}
