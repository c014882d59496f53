/*
 * Stores int keys with linear probing. The key's hash is split: its low 7 bits are kept in
 * metadata and its higher bits choose the start slot. find probes until a match or an empty byte,
 * and put either replaces a value, or grows the table if needed and takes the first empty slot.
 */
package unnamed;

import java.util.Arrays;

/**
 * A map from ints to objects in open addressing, laid out as IntSet is: one metadata byte per
 * slot, 0x80 when empty, else the low 7 bits of the key's hash; the last long is a sentinel.
 */
public final class IntKeyedMap {
    public long[] metadata;
    public int[] keys;
    public Object[] values;
    public int size;

    public IntKeyedMap(int capacity) {
        // For example, capacity 16 gives 16 * 8 / 7 / 8 = 2, doubled to 4 groups, so 5 metadata
        // longs and 31 key slots; capacity 0 still yields 2 groups.
        allocate(Math.max(2, Integer.highestOneBit(Math.max(1, capacity * 8 / 7 / 8)) * 2));
    }

    private void allocate(int groups) {
        metadata = new long[groups + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
        keys = new int[groups * 8 - 1];
        values = new Object[keys.length];
        size = 0;
    }

    private int meta(int slot) {
        // Slot s lives in byte s & 7 of long s >> 3.
        return (int) (metadata[slot >> 3] >>> ((slot & 7) * 8)) & 0xFF;
    }

    private static int hash(int key) {
        return key * 0xCC9E2D51;
    }

    /** The slot of key, or -1. */
    private int find(int key) {
        int h = hash(key);
        for (int i = 0, slot = Math.floorMod(h >>> 7, keys.length); i < keys.length; i++, slot = (slot + 1) % keys.length) {
            int m = meta(slot);
            if (m == 0x80) {
                return -1;
            }
            if (m == (h & 0x7F) && keys[slot] == key) {
                return slot;
            }
        }
        return -1;
    }

    public boolean containsKey(int key) {
        return find(key) >= 0;
    }

    public void put(int key, Object value) {
        int slot = find(key);
        if (slot >= 0) {
            values[slot] = value;
            return;
        }
        // Grows before the table passes 7/8 full: with 31 slots, the 28th key triggers a table
        // with twice the groups. The old occupied slots, those whose metadata is below 0x80, are
        // reinserted into it.
        if ((size + 1) * 8 > keys.length * 7) {
            int[] oldKeys = keys;
            Object[] oldValues = values;
            long[] oldMeta = metadata;
            allocate((metadata.length - 1) * 2);
            for (int i = 0; i < oldKeys.length; i++) {
                if (((int) (oldMeta[i >> 3] >>> ((i & 7) * 8)) & 0xFF) < 0x80) {
                    put(oldKeys[i], oldValues[i]);
                }
            }
        }
        int h = hash(key);
        slot = Math.floorMod(h >>> 7, keys.length);
        while (meta(slot) < 0x80) {
            slot = (slot + 1) % keys.length;
        }
        keys[slot] = key;
        values[slot] = value;
        int shift = (slot & 7) * 8;
        metadata[slot >> 3] = (metadata[slot >> 3] & ~(0xFFL << shift)) | ((long) (h & 0x7F) << shift);
        size++;
    }
}
