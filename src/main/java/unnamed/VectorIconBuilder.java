/*
 * Creates the VectorIcon at construction and appends paths to that same object; build hands back
 * this instance rather than a copy.
 */
package unnamed;

import java.util.ArrayList;

/** Builds a VectorIcon from path nodes (Compose's ImageVector.Builder). */
public final class VectorIconBuilder {
    private final VectorIcon icon;

    /** Bit 5 of defaults leaves the tint unspecified, bit 6 the blend mode, bit 7 autoMirror off. */
    public VectorIconBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tint,
                             int blendMode, boolean autoMirror, int defaults) {
        // Defaults bits override arguments: with defaults 32 (bit 5) the tint becomes UNSPECIFIED,
        // with 128 (bit 7) autoMirror is false even if true was passed, and with 0 both arguments
        // are used as given.
        icon = new VectorIcon(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
                (defaults & (1 << 5)) != 0 ? ColorUtils.UNSPECIFIED : tint, (defaults & (1 << 7)) == 0 && autoMirror);
    }

    /** Adds a path made of the nodes, filled with fill. */
    public static void addPathNodes(VectorIconBuilder builder, ArrayList nodes, SolidFill fill) {
        // PathNode.toPath turns the nodes into one Path, and the fill is added at the same index.
        builder.icon.paths.add(PathNode.toPath(nodes));
        builder.icon.fills.add(fill);
    }

    public VectorIcon build() {
        return icon;
    }
}
