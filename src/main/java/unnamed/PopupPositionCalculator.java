package unnamed;

public final class PopupPositionCalculator extends ve0 implements p40 {
    public final PackedOffset positionHolder;
    public final iy0 layout;
    public final cc0 anchorBounds;
    public final long windowSize;
    public final long contentSize;

    public PopupPositionCalculator(PackedOffset positionHolder, iy0 layout, cc0 anchorBounds, long windowSize, long contentSize) {
        super(0);
        this.positionHolder = positionHolder;
        this.layout = layout;
        this.anchorBounds = anchorBounds;
        this.windowSize = windowSize;
        this.contentSize = contentSize;
    }

    @Override
    public final Object a() {
        iy0 layout = this.layout;
        // The result is written into the shared holder rather than returned; the layout direction
        // is read at the moment a() runs.
        this.positionHolder.value = layout.getPositionProvider().b(this.anchorBounds, this.windowSize, layout.getParentLayoutDirection(), this.contentSize);
        return ip1.a;
    }
}
