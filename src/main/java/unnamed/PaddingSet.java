/*
 * Plain holder of four dp paddings in start, top, end, bottom order, the same order PaddingElement
 * takes.
 */
package unnamed;

/** Padding on each side, in dp. */
public final class PaddingSet {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingSet(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
