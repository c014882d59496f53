/*
 * Turns an SVG-style endpoint arc into straight segments on an android Path. arcTo reads the
 * current point from the point array and converts the endpoint form to a centre, a start angle and
 * a sweep. It then adds the vertices in between itself and finishes with the inherited lineTo to
 * the exact endpoint.
 */
package unnamed;

import android.graphics.Path;

/**
 * An elliptical arc to (x, y), as SVG draws it: radii, rotation of the x axis in degrees, and the
 * flags that pick one of the four arcs. It is drawn as lines of at most 10 degrees.
 */
public class ArcToNode extends PathNode {
    public final float rx;
    public final float ry;
    public final float rotation;
    public final boolean largeArc;
    public final boolean sweep;
    public final float x;
    public final float y;

    public ArcToNode(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float x, float y) {
        this.rx = rx;
        this.ry = ry;
        this.rotation = rotation;
        this.largeArc = largeArc;
        this.sweep = sweep;
        this.x = x;
        this.y = y;
    }

    @Override
    public void addTo(Path path, float[] point) {
        arcTo(path, point, x, y);
    }

    void arcTo(Path path, float[] point, float x, float y) {
        double x0 = point[0];
        double y0 = point[1];
        double a = Math.abs(rx);
        double b = Math.abs(ry);
        // A zero radius gives no ellipse, so the arc becomes a straight line to the end.
        if (a == 0 || b == 0) {
            lineTo(path, point, x, y);
            return;
        }
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // Half the chord between start and end, rotated into the ellipse's own axes.
        double x1 = cos * (x0 - x) / 2 + sin * (y0 - y) / 2;
        double y1 = -sin * (x0 - x) / 2 + cos * (y0 - y) / 2;
        double scale = x1 * x1 / (a * a) + y1 * y1 / (b * b);
        // Radii too small to reach the end are scaled up until the ellipse just fits. For example,
        // a = b = 1 with a half-chord of (2, 0) gives scale 4, so both radii become 2.
        if (scale > 1) {
            a *= Math.sqrt(scale);
            b *= Math.sqrt(scale);
        }
        double num = a * a * b * b - a * a * y1 * y1 - b * b * x1 * x1;
        // max(0, ...) keeps rounding after that scaling from giving the square root of a small
        // negative. The sign puts the centre on the side the two flags choose.
        double coefficient = Math.sqrt(Math.max(0, num / (a * a * y1 * y1 + b * b * x1 * x1))) * (largeArc == sweep ? -1 : 1);
        double cx1 = coefficient * a * y1 / b;
        double cy1 = -coefficient * b * x1 / a;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2;
        double cy = sin * cx1 + cos * cy1 + (y0 + y) / 2;
        // Angles are taken after dividing by the radii, so they are ellipse parameters rather than
        // geometric angles.
        double start = Math.atan2((y1 - cy1) / b, (x1 - cx1) / a);
        double extent = Math.atan2((-y1 - cy1) / b, (-x1 - cx1) / a) - start;
        // Forces the sweep direction: the extent is positive when sweep is set and negative when
        // it is not.
        if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        } else if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        }
        // One step per started 10 degrees (PI / 18). A half circle gives 18 steps: the loop adds
        // 17 points, and lineTo adds the last.
        int steps = Math.max(1, (int) Math.ceil(Math.abs(extent) / (Math.PI / 18)));
        for (int i = 1; i < steps; i++) {
            double t = start + extent * i / steps;
            double ex = a * Math.cos(t);
            double ey = b * Math.sin(t);
            path.lineTo((float) (cos * ex - sin * ey + cx), (float) (sin * ex + cos * ey + cy));
        }
        // Ends on the exact endpoint rather than a computed one, so rounding never leaves a gap.
        lineTo(path, point, x, y);
    }
}
