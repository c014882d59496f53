/*
 * Button styling constants, 24 dp of content padding on each side and a rectangle default shape;
 * create gives a new DrawContext on every call.
 */
package unnamed;

public abstract class PaintFactory {
    /** The horizontal padding of a button's content, in dp. */
    public static final float startPadding = 24.0f;
    public static final float endPadding = 24.0f;
    public static final ShapeRef defaultShape = ShapeRef.RECTANGLE;

    public static DrawContext create() {
        return new DrawContext();
    }
}
