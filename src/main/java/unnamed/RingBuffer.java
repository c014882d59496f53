/*
 * A first-in, first-out queue kept in an array: addLast writes at head + count, removeFirst reads
 * at head and moves head forward, and both fold positions back into the array with wrap. The array
 * starts at 8 slots and doubles when full.
 */
package unnamed;

import java.util.NoSuchElementException;

/** A growable circular queue: count items from elements[head], wrapping at the array's end. */
public final class RingBuffer {
    public Object[] elements = new Object[8];
    public int head;
    public int count;

    public int count() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /** The array index of logical position index, which may run past the end once. */
    public int wrap(int index) {
        // Subtracts the length once only, so index must stay below twice the length; head below
        // the length and count at most the length keep head + count there. With length 8, index 10
        // maps to 2.
        return index >= elements.length ? index - elements.length : index;
    }

    public void addLast(Object item) {
        if (count == elements.length) {
            // Items are copied in queue order to the front of the larger array, which is why head
            // resets to 0.
            Object[] grown = new Object[elements.length * 2];
            for (int i = 0; i < count; i++) {
                grown[i] = elements[wrap(head + i)];
            }
            elements = grown;
            head = 0;
        }
        elements[wrap(head + count)] = item;
        count++;
    }

    public Object removeFirst() {
        if (count == 0) {
            throw new NoSuchElementException("RingBuffer is empty");
        }
        Object item = elements[head];
        // The slot is cleared so the array no longer refers to the removed item.
        elements[head] = null;
        head = wrap(head + 1);
        count--;
        return item;
    }

    public void clear() {
        // Only occupied slots are cleared, walking from head in queue order.
        for (int i = 0; i < count; i++) {
            elements[wrap(head + i)] = null;
        }
        head = 0;
        count = 0;
    }
}
