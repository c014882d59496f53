/*
 * Wraps one MetadataTable entry and reads its code points and emoji-style flag from it. It also
 * keeps a mutable flags word alongside for cached check results.
 */
package unnamed;

/** One emoji of the font's metadata, with its cached glyph check and exclusion flag. */
public final class GlyphSlot {
    /** Bits 0-1: 0 not checked, 1 no glyph, 2 glyph present. Bit 2: excluded from replacement. */
    public int flags;
    private final MetadataTable item;

    public GlyphSlot(MetadataTable item) {
        this.item = item;
    }

    public MetadataTable metadataItem() {
        return item;
    }

    /**
     * Both accessors read the ITEM_CODEPOINTS vector, so codePointAt is valid for indexes 0
     * through codePointCount() - 1.
     */
    int codePointCount() {
        return item.vectorLength(MetadataTable.ITEM_CODEPOINTS);
    }

    int codePointAt(int index) {
        return item.intAt(MetadataTable.ITEM_CODEPOINTS, index);
    }

    /** True when the emoji is drawn in emoji style by default, with no variation selector. */
    boolean isDefaultEmoji() {
        return item.flag(MetadataTable.ITEM_EMOJI_STYLE);
    }
}
