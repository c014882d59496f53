/*
 * Holds one node of the layout tree and its wrapping. setModifier turns the modifier's elements
 * into a chain of coordinators from outer down to inner, plus a linked list of modifier nodes.
 * Measuring, hit testing and position queries walk that chain through wrapped. Children live in
 * children, and their outer coordinators are cached in measurables until childrenChanged clears
 * the cache. Position and clip queries climb through parent, adding up each coordinator's offset
 * on the way.
 */
package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the layout tree (Compose's LayoutNode): children, a measure policy and a modifier
 * chain, turned into a chain of coordinators from outer to inner. The composer builds these
 * nodes anew on each composition.
 */
public final class SortableNode {
    public final TrackedNodeList children = new TrackedNodeList(this);
    public final InnerCoordinator inner = new InnerCoordinator(this);
    /** The outermost coordinator: what the parent measures and places. */
    public NodeCoordinator outer = inner;
    public MeasurePolicy measurePolicy = BoxMeasure.DEFAULT;
    public Modifier modifier = ModifierCompanion.Empty;
    public final NodeChain nodeChain = new NodeChain();
    public Object parentData;
    public float density = 1.0f;
    /** The locals provided where the node was emitted; draw-time modifiers read the theme here. */
    public LocalsMap locals = LocalsMap.EMPTY;
    /** The composite key hash of the group that emitted the node. */
    public int keyHash;
    /** Draws the node's own content (text, icon...) under its children. */
    public NodeDrawer drawer;
    /** Text or content description, as the semantics tree would report it. */
    public String label;
    public SortableNode parent;
    public LayoutOwner owner;
    public SortableNode lookaheadRoot;
    public SortableNode secondaryRoot;
    public boolean calculatingSemantics;
    public boolean deactivated;
    /**
     * Each node takes the next value of the shared NodeIdCounter at construction, so ids rise in
     * creation order.
     */
    public int id = NodeIdCounter.counter.addAndGet(1);
    private List<NodeCoordinator> measurables;

    /**
     * NodeSetting elements write to this node directly and get no coordinator, and elements that
     * are neither kind are skipped. For elements [A, B], B wraps inner first, then A wraps B. That
     * makes A's coordinator outer, A's node the head and B's node the tail.
     */
    public void setModifier(Modifier modifier) {
        this.modifier = modifier;
        ArrayList<Modifier> elements = new ArrayList<>();
        modifier.collectElements(elements);
        NodeCoordinator current = inner;
        LayoutModifierBase innerNode = null;
        // The last element is the innermost: the chain is built from the inside out.
        for (int i = elements.size() - 1; i >= 0; i--) {
            Modifier element = elements.get(i);
            if (element instanceof NodeSetting) {
                ((NodeSetting) element).applyTo(this);
                continue;
            }
            if (!(element instanceof ModifierNodeBase)) {
                continue;
            }
            LayoutModifierBase node = ((ModifierNodeBase) element).create();
            // Layout modifier nodes get a BorderedLayoutNode and other nodes a
            // ModifierCoordinator; both wrap the chain built so far.
            NodeCoordinator coordinator = node instanceof LayoutModifierNode
                    ? new BorderedLayoutNode(this, (LayoutModifierNode) node)
                    : new ModifierCoordinator(this, node);
            coordinator.wrapped = current;
            node.coordinator = coordinator;
            // The node list grows inward-out with the coordinators: next points inward, and the
            // first node made, the innermost, becomes the tail.
            node.next = innerNode;
            if (innerNode != null) {
                innerNode.previous = node;
            } else {
                nodeChain.tail = node;
            }
            innerNode = node;
            current = coordinator;
        }
        // After the loop, innerNode is the outermost node made. If no element made one, head is
        // null and outer stays inner.
        nodeChain.head = innerNode;
        outer = current;
        // Attach callbacks run from the head inward and only after every link is set.
        for (LayoutModifierBase node = innerNode; node != null; node = node.next) {
            node.attached = true;
            node.active = true;
            node.onAttach();
            node.onInserted();
        }
    }

    /** The children's outer coordinators, in order. */
    public List<NodeCoordinator> measurables() {
        // The list is built lazily and kept until childrenChanged sets it to null. Its entries are
        // the children's outer coordinators at build time.
        if (measurables == null) {
            NodeArray nodes = children.nodes;
            ArrayList<NodeCoordinator> list = new ArrayList<>(nodes.size);
            for (int i = 0; i < nodes.size; i++) {
                list.add(((SortableNode) nodes.items[i]).outer);
            }
            measurables = list;
        }
        return measurables;
    }

    void childrenChanged() {
        measurables = null;
    }

    public void insertAt(int index, SortableNode child) {
        // The child takes this node's owner, so it counts as attached exactly when this node was
        // at the moment of insertion.
        child.parent = this;
        child.owner = owner;
        children.nodes.add(index, child);
        children.runner.notifyChanged();
    }

    public void add(SortableNode child) {
        // Appending means inserting at the current size.
        insertAt(children.nodes.size, child);
    }

    public void detach(SortableNode child) {
        // Only the child's parent and owner links are cleared here; the children list is left as
        // it is.
        child.parent = null;
        child.owner = null;
    }

    public boolean isAttached() {
        return owner != null;
    }

    public void invalidateLayout() {
        // Without an owner this does nothing; measure and placement requests both invalidate
        // through the owner as a whole.
        if (owner != null) {
            owner.invalidate();
        }
    }

    public void invalidateMeasure() {
        invalidateLayout();
    }

    public void invalidatePlacement() {
        invalidateLayout();
    }

    public void onReuse() {
        // Only parentData and label are cleared; the modifier chain and children are kept.
        parentData = null;
        label = null;
    }

    public static void resetFlags(SortableNode node) {
        node.calculatingSemantics = false;
        node.deactivated = false;
    }

    /** The semantics attributes this node carries, or null when it carries none. */
    public NodeAttributes attributes() {
        // Attributes exist exactly when a label is set.
        return label == null ? null : new NodeAttributes(NodeAttribute.TRACKED);
    }

    /**
     * Adds to hits the pointer nodes under position (relative to this node's outer coordinator),
     * outer nodes first and the innermost last. Later children draw on top, so they are tried first.
     */
    public void collectHits(long position, HitBuffer hits, int pointerType, boolean isTouch) {
        // Each coordinator's offset is subtracted on the way in, so x and y end up relative to the
        // inner coordinator. Example: position (50, 20) with outer at (10, 10) and 100 by 40 gives
        // (40, 10), which is inside. The walk returns at the first coordinator whose bounds miss
        // the point, and then no child is tried.
        int x = PackedOffset.x(position);
        int y = PackedOffset.y(position);
        for (NodeCoordinator c = outer; c != null; c = c.wrapped) {
            x -= PackedOffset.x(c.position);
            y -= PackedOffset.y(c.position);
            if (x < 0 || y < 0 || x >= c.width || y >= c.height) {
                return;
            }
            LayoutModifierBase node = c.getNodeInfo();
            if (node instanceof PointerHandler) {
                hits.items.add(node);
            }
        }
        NodeArray nodes = children.nodes;
        for (int i = nodes.size - 1; i >= 0; i--) {
            SortableNode child = (SortableNode) nodes.items[i];
            int before = hits.items.size();
            child.collectHits(PackedOffset.pack(x, y), hits, pointerType, isTouch);
            // The first child that added hits, or that draws and contains the point, ends the
            // search, so siblings beneath it are not tried.
            if (hits.items.size() > before || child.contains(x, y)) {
                return;
            }
        }
    }

    private boolean contains(int x, int y) {
        int left = PackedOffset.x(outer.position);
        int top = PackedOffset.y(outer.position);
        // A child without a drawer never stops the search, even when the point falls within its
        // bounds.
        return x >= left && y >= top && x < left + outer.width && y < top + outer.height && drawer != null;
    }

    /** The position of this node's inner coordinator in the host, in pixels. */
    public long positionInRoot() {
        // Adds every coordinator offset of this node and of each ancestor. Example: a parent whose
        // outer is at (0, 0) and inner at (8, 8), and a child whose only coordinator is at (20,
        // 5), give (28, 13).
        int x = 0;
        int y = 0;
        for (SortableNode node = this; node != null; node = node.parent) {
            for (NodeCoordinator c = node.outer; c != null; c = c.wrapped) {
                x += PackedOffset.x(c.position);
                y += PackedOffset.y(c.position);
            }
        }
        return PackedOffset.pack(x, y);
    }

    /** The area, in the host, that clipping containers above this node leave visible; null if none clips. */
    public Rect clipInRoot() {
        Rect clip = null;
        for (SortableNode node = this; node != null; node = node.parent) {
            // The base is the parent's inner position in the host; adding this node's offsets
            // keeps each clip rectangle in host coordinates.
            long base = node.parent == null ? 0L : node.parent.positionInRoot();
            int x = PackedOffset.x(base);
            int y = PackedOffset.y(base);
            for (NodeCoordinator c = node.outer; c != null; c = c.wrapped) {
                x += PackedOffset.x(c.position);
                y += PackedOffset.y(c.position);
                if (c.getNodeInfo() instanceof ClipNode) {
                    Rect bounds = new Rect(x, y, x + c.width, y + c.height);
                    if (clip == null) {
                        clip = bounds;
                    } else if (!clip.intersect(bounds)) {
                        clip.setEmpty();
                    }
                }
            }
        }
        return clip;
    }
}
