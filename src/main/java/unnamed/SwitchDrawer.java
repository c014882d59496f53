/*
 * Paints a pill-shaped track, then a thumb circle inset from the track edge, on the right when
 * checked and on the left otherwise.
 */
package unnamed;

/** A switch: a rounded track and a round thumb at its end when on. */
public final class SwitchDrawer implements NodeDrawer {
    public final boolean checked;
    public final Palette palette;

    public SwitchDrawer(boolean checked, Palette palette) {
        this.checked = checked;
        this.palette = palette;
    }

    @Override
    public void draw(Canvas canvas, NodeCoordinator coordinator) {
        float w = coordinator.width;
        float h = coordinator.height;
        DrawContext paint = new DrawContext();
        paint.setColor(checked ? palette.primary : ColorUtils.withAlpha(palette.outline, 0.5f));
        canvas.drawRoundRect(0, 0, w, h, h / 2, paint);
        paint.setColor(checked ? palette.onPrimary : palette.surface);
        // With h 32 the radius is 16 - 4 = 12, leaving a 4-pixel gap to the track edge; with w 52
        // the centre sits at 36 when on and at 16 when off.
        float radius = h / 2 - h / 8;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
