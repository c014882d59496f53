/*
 * Read-only view over a group's child list, created for each iteration. remove is not overridden,
 * so Iterator's default throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Goes through the children of a vector group, read-only. */
public final class VectorGroupIterator implements Iterator, KMappedMarker {
    private final Iterator children;

    public VectorGroupIterator(VectorGroup group) {
        // Captures the list's own iterator, so changing children mid-iteration can throw
        // ConcurrentModificationException.
        this.children = group.children.iterator();
    }

    @Override
    public boolean hasNext() {
        return children.hasNext();
    }

    @Override
    public Object next() {
        return children.next();
    }
}
