/*
 * Mutable cursor state for matching code points against an emoji trie: the current node, the last
 * matched node, the state, a count and the last code point.
 */
package unnamed;

/** The state of a walk through the emoji trie: 1 while searching, 2 inside a possible match. */
public final class Segmenter {
    private final TrieNode root;
    public TrieNode current;
    public TrieNode matched;
    public int state = 1;
    public int count;
    public int last;

    public Segmenter(TrieNode root) {
        this.root = root;
        this.current = root;
    }

    public void reset() {
        // Returns to searching from the root and zeroes count; matched and last keep their values.
        this.state = 1;
        this.current = this.root;
        this.count = 0;
    }

    /** A single code point counts as an emoji when it is one by default or was followed by U+FE0F. */
    public boolean hasDefault() {
        return this.current.value.isDefaultEmoji() || this.last == 0xFE0F;
    }
}
