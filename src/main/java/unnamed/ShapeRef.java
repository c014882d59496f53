/*
 * Describes a shape by kind and radius and draws it filled into a width by height box at the
 * origin. The two constants and rounded are the only ways to make one.
 */
package unnamed;

/** A shape to fill: a rectangle, a rectangle with round corners (radius in dp) or a circle. */
public final class ShapeRef {
    public static final ShapeRef RECTANGLE = new ShapeRef(0, 0.0f);
    public static final ShapeRef CIRCLE = new ShapeRef(2, 0.0f);
    final int kind;
    final float radius;

    private ShapeRef(int kind, float radius) {
        this.kind = kind;
        this.radius = radius;
    }

    public static ShapeRef rounded(float radius) {
        return new ShapeRef(1, radius);
    }

    public void fill(Canvas canvas, float width, float height, float density, DrawContext paint) {
        switch (kind) {
            case 0:
                canvas.drawRect(0, 0, width, height, paint);
                break;
            case 1:
                // The radius is scaled to pixels and capped at half the shorter side, e.g. 12 dp
                // at density 2 is 24 px, which a 40 by 30 box cuts to 15.
                canvas.drawRoundRect(0, 0, width, height, Math.min(radius * density, Math.min(width, height) / 2), paint);
                break;
            default:
                // The circle is centred and as large as the shorter side allows, so a non-square
                // box still gets a circle.
                canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, paint);
                break;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Float.compare counts NaN equal to itself and 0.0 different from -0.0, which keeps equals
        // in step with Float.hashCode below.
        return other instanceof ShapeRef && ((ShapeRef) other).kind == kind && Float.compare(((ShapeRef) other).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        return kind * 31 + Float.hashCode(radius);
    }
}
