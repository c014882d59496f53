/*
 * Stores a growable set of ints by linear probing. hash spreads the value; the bits above its low
 * seven choose the first slot, and the low seven go into that slot's metadata byte, so a probe
 * compares bytes before elements. add calls contains first, grows before the table passes
 * seven-eighths full, then claims the first empty slot. There is no removal, so an empty slot
 * always ends a probe chain, and clear simply reallocates.
 */
package unnamed;

import java.util.Arrays;

/**
 * A set of ints in open addressing, laid out as androidx.collection's: metadata holds one byte per
 * slot, eight to a long, 0x80 for an empty slot and the low 7 hash bits for a used one; the last
 * long is a sentinel group.
 */
public final class IntSet {
    public long[] metadata;
    public int[] elements;
    private int size;

    public IntSet() {
        allocate(2);
    }

    private void allocate(int groups) {
        metadata = new long[groups + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
        // groups * 8 - 1 slots: 2 groups give 15 and 4 give 31.
        elements = new int[groups * 8 - 1];
        size = 0;
    }

    private int capacity() {
        return elements.length;
    }

    private int meta(int slot) {
        return (int) (metadata[slot >> 3] >>> ((slot & 7) * 8)) & 0xFF;
    }

    private void setMeta(int slot, int value) {
        int shift = (slot & 7) * 8;
        metadata[slot >> 3] = (metadata[slot >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    private static int hash(int value) {
        return value * 0xCC9E2D51;
    }

    public boolean contains(int value) {
        int h = hash(value);
        for (int i = 0, slot = Math.floorMod(h >>> 7, capacity()); i < capacity(); i++, slot = (slot + 1) % capacity()) {
            int m = meta(slot);
            if (m == 0x80) {
                return false;
            }
            if (m == (h & 0x7F) && elements[slot] == value) {
                return true;
            }
        }
        return false;
    }

    public void add(int value) {
        if (contains(value)) {
            return;
        }
        // With 15 slots, adding the 14th element gives 14*8 = 112 > 105, so the table grows to 31
        // slots before inserting.
        if ((size + 1) * 8 > capacity() * 7) {
            int[] old = elements;
            long[] oldMeta = metadata;
            // allocate resets size to 0, and re-adding the old elements counts them again.
            allocate((metadata.length - 1) * 2);
            for (int slot = 0; slot < old.length; slot++) {
                if (((int) (oldMeta[slot >> 3] >>> ((slot & 7) * 8)) & 0xFF) < 0x80) {
                    add(old[slot]);
                }
            }
        }
        int h = hash(value);
        int slot = Math.floorMod(h >>> 7, capacity());
        while (meta(slot) < 0x80) {
            slot = (slot + 1) % capacity();
        }
        elements[slot] = value;
        setMeta(slot, h & 0x7F);
        size++;
    }

    public void clear() {
        allocate(2);
    }

    public int size() {
        return size;
    }
}
