/*
 * Holds an icon's fixed size, viewport, tint and mirroring, plus two lists that
 * VectorIconBuilder.addPathNodes always grows together, so the path at index i is filled with the
 * fill at index i.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;

/** A vector image: a size in dp, a viewport, and filled paths in viewport units (Compose's ImageVector). */
public final class VectorIcon {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    /**
     * ColorUtils.UNSPECIFIED when the builder's defaults had bit 5 set, whatever tint was passed.
     */
    public final long tint;
    public final boolean autoMirror;
    /**
     * Kept in step with fills by index; adding to one list without the other makes every later
     * path use the wrong fill.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<SolidFill> fills = new ArrayList<>();

    VectorIcon(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tint, boolean autoMirror) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tint = tint;
        this.autoMirror = autoMirror;
    }
}
