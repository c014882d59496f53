/*
 * Locates the emoji metadata inside an OpenType font and reads FlatBuffers tables from it. parse
 * walks the font's table directory to the meta table, then walks that table's data maps to the
 * emoji entry, and wraps the entry's bytes little-endian at their root table. The other methods
 * resolve a field through the table's vtable, then read a vector length, a nested table, an int
 * element or a byte flag.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A FlatBuffers table inside the emoji metadata of an emoji font: the metadata list at the root,
 * or one emoji item of it. Fields are found through the table's vtable, by field offset.
 */
public final class MetadataTable {
    // The list holds its items in field 6; an item holds its code points in field 16.
    static final int LIST_ITEMS = 6;
    static final int ITEM_EMOJI_STYLE = 6;
    static final int ITEM_CODEPOINTS = 16;

    public final ByteBuffer buffer;
    public final int position;

    MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Finds the emoji metadata ('meta' table, 'Emji' entry) in an OpenType font file. */
    public static MetadataTable parse(ByteBuffer font) throws IOException {
        // duplicate gives this method its own position and byte order, leaving the caller's buffer
        // unchanged; OpenType headers are big-endian.
        ByteBuffer bb = font.duplicate();
        bb.order(ByteOrder.BIG_ENDIAN);
        // numTables is an unsigned 16-bit count at byte 4 of the font header; a count above 100 is
        // rejected as unreadable.
        int numTables = bb.getShort(4) & 0xffff;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            // Table records are 16 bytes each, starting at byte 12; for the matching tag, the
            // table's file offset is read unsigned from +8.
            int record = 12 + i * 16;
            if (bb.getInt(record) == 0x6d657461) {
                metaOffset = bb.getInt(record + 8) & 0xffffffffL;
                break;
            }
        }
        if (metaOffset != -1) {
            int meta = (int) metaOffset;
            // The meta table keeps its data map count at +12, and its 12-byte maps (tag, offset,
            // length) follow from +16. Each map's data offset is relative to the start of the meta
            // table.
            long mapsCount = bb.getInt(meta + 12) & 0xffffffffL;
            for (int i = 0; i < mapsCount; i++) {
                int map = meta + 16 + i * 12;
                int tag = bb.getInt(map);
                // 'Emji', or the older 'emji'
                if (tag == 0x456d6a69 || tag == 0x656d6a69) {
                    int start = (int) (metaOffset + (bb.getInt(map + 4) & 0xffffffffL));
                    bb.position(start);
                    // FlatBuffers data is little-endian, and its first int is the root table's
                    // position, so all positions from here on are relative to the slice.
                    ByteBuffer data = bb.slice().order(ByteOrder.LITTLE_ENDIAN);
                    return new MetadataTable(data, data.getInt(0));
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /** Offset of the field from the table start, or 0 when the table does not hold it. */
    public int offset(int field) {
        // A table starts with a signed offset back to its vtable, whose first short is the vtable
        // size in bytes; a field at or past that size is absent and gives 0. Example: a vtable of
        // size 6 holds only field 4, so offset(6) is 0.
        int vtable = position - buffer.getInt(position);
        return field < buffer.getShort(vtable) ? buffer.getShort(vtable + field) : 0;
    }

    int vectorLength(int field) {
        int o = offset(field);
        if (o == 0) {
            return 0;
        }
        // A vector field holds an offset relative to the field itself, and the int at the target
        // is the element count; an absent field gives a count of 0.
        int vector = position + o;
        return buffer.getInt(vector + buffer.getInt(vector));
    }

    private int vectorStart(int field) {
        int vector = position + offset(field);
        // Elements begin after the 4-byte count; the result is only meaningful when the field is
        // present.
        return vector + buffer.getInt(vector) + 4;
    }

    MetadataTable tableAt(int field, int index) {
        // Each element is an offset, relative to its own slot, to the nested table.
        int element = vectorStart(field) + index * 4;
        return new MetadataTable(buffer, element + buffer.getInt(element));
    }

    int intAt(int field, int index) {
        return buffer.getInt(vectorStart(field) + index * 4);
    }

    boolean flag(int field) {
        int o = offset(field);
        // An absent flag reads as false, and any nonzero byte reads as true.
        return o != 0 && buffer.get(position + o) != 0;
    }
}
