/*
 * Tracks the host's semantics ids for content capture. getSnapshot walks the semantics tree depth
 * first from its root, collecting every id; collect walks from a node and, for each id absent from
 * a previous set, queues an appear event and sends the node to sink. store then makes a snapshot
 * the baseline for both tracked and previous ids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows which semantics nodes of a host are shown, to report them to the platform's content
 * capture: nodes that appeared since the last snapshot, and tracked ones that went away.
 */
public final class ContentCaptureManager {
    public final ComposeHost root;
    public final int rootId;
    public IntSet trackedIds = new IntSet();
    public IntSet previousNodes = new IntSet();
    public final ArrayList<ContentCaptureEvent> events = new ArrayList<>();
    public final EventChannel sink = new EventChannel();
    public boolean pending;

    public ContentCaptureManager(ComposeHost root, int rootId) {
        this.root = root;
        this.rootId = rootId;
    }

    public boolean hasChanges() {
        return pending;
    }

    /** The ids of the semantics nodes shown now. */
    public IntSet getSnapshot() {
        IntSet ids = new IntSet();
        addIds(root.getSemanticsOwner().root(), ids);
        return ids;
    }

    private static void addIds(SemanticsNode node, IntSet ids) {
        // The starting node's own id is included, not only its descendants.
        ids.add(node.getId());
        for (SemanticsNode child : node.getChildren()) {
            addIds(child, ids);
        }
    }

    /** Queues an appear event for each node under node that previous does not hold. */
    public void collect(SemanticsNode node, IntSet previous) {
        // Children are visited even when the parent is known, so a new child under an old parent
        // still gets an event.
        if (!previous.contains(node.getId())) {
            events.add(new ContentCaptureEvent(node.getId(), rootId, ContentCaptureEventType.VIEW_APPEAR, null));
            sink.send(node);
        }
        List<SemanticsNode> children = node.getChildren();
        for (SemanticsNode child : children) {
            collect(child, previous);
        }
    }

    /** Keeps the snapshot as the ids now tracked. */
    public void store(IntSet snapshot) {
        // Both fields hold the same set object afterwards.
        trackedIds = snapshot;
        previousNodes = snapshot;
    }

    public void clearPending() {
        events.clear();
    }
}
