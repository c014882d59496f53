/*
 * Builds the lookup trie one code point per level; put walks or creates child nodes and stores the
 * slot at the last level.
 */
package unnamed;

import android.util.SparseArray;

/** A node of the emoji trie: children by code point, and the emoji that ends here, if any. */
public final class TrieNode {
    public final SparseArray<TrieNode> children;
    public GlyphSlot value;

    public TrieNode() {
        this(1);
    }

    TrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /** Adds the emoji's code points from start to end (inclusive) below this node. */
    void put(GlyphSlot slot, int start, int end) {
        // For example, start 0 and end 2 descend three levels and set value on the third; adding
        // the same emoji again replaces the earlier slot.
        int codePoint = slot.codePointAt(start);
        TrieNode node = children.get(codePoint);
        if (node == null) {
            node = new TrieNode();
            children.put(codePoint, node);
        }
        if (end > start) {
            node.put(slot, start + 1, end);
        } else {
            node.value = slot;
        }
    }
}
