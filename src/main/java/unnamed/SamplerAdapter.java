package unnamed;

// NEEDS-MERGE: owned by NET

import android.graphics.Typeface;

public final class SamplerAdapter {
    // --- added for FRG ---
    // The emoji font's metadata (emoji2 MetadataRepo role): a trie of every emoji's code points.
    public Typeface typeface;
    public Object root;

    public SamplerAdapter(Typeface typeface, MetadataTable metadata) {
        this.typeface = typeface;
        TrieNode trie = new TrieNode(1024);
        int count = metadata.vectorLength(MetadataTable.LIST_ITEMS);
        for (int i = 0; i < count; i++) {
            GlyphSlot slot = new GlyphSlot(metadata.tableAt(MetadataTable.LIST_ITEMS, i));
            int length = slot.codePointCount();
            if (length > 0) {
                trie.put(slot, 0, length - 1);
            }
        }
        this.root = trie;
    }
}
