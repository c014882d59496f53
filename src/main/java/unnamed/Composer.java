/*
 * Builds the node tree for one pass by walking a tree of keyed groups that lasts across passes,
 * whose slots hold values from earlier passes. compose resets the root, clears the root node, runs
 * content, then drops whatever the pass did not reach. enter and exit keep the group stack and
 * key-hash stack in step, and node groups and overlays also push the node stack. Slot reads
 * advance a per-group cursor, so calls must come in the same order every pass for a slot to meet
 * its old value. Dropped and new remembered values are told onForgotten, then onRemembered, after
 * each pass or on dispose.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The composer. A composition is a tree of keyed groups holding positional slots (remembered
 * values and compared arguments); each pass walks it from the root, matching groups by position
 * and key, and builds the layout nodes anew. Nothing is skipped: a change of state recomposes the
 * whole tree (Recomposer), so no group needs to restart on its own.
 */
public class Composer {
    static final int NODE_KEY = 125;

    /** A hash of the keys of the groups from the root to here. */
    public long compositionKeyHash;
    /** True after startNode: the node must be created (always, since nodes are rebuilt). */
    public boolean inserting;
    public final ComposeHost host;
    private final Group root = new Group(0);
    /**
     * Group being filled; groupStack holds its ancestors and hashStack the hash saved at each
     * enter, and exit pops both together.
     */
    private Group group = root;
    private final ArrayList<Group> groupStack = new ArrayList<>();
    private final ArrayList<Long> hashStack = new ArrayList<>();
    /**
     * Node that createNode attaches new nodes to; nodeStack holds the enclosing ones while a node
     * or overlay is open.
     */
    private SortableNode node;
    private final ArrayList<SortableNode> nodeStack = new ArrayList<>();
    private LocalsMap locals = LocalsMap.EMPTY;
    private final ArrayList<Forgettable> remembered = new ArrayList<>();
    private final ArrayList<Forgettable> forgotten = new ArrayList<>();
    /** Back handlers registered by this pass, in order; the last one gets system back. */
    final ArrayList<ResultProvider> backHandlers = new ArrayList<>();
    /** Overlay roots (dialogs) emitted by this pass, drawn above everything else. */
    final ArrayList<SortableNode> overlays = new ArrayList<>();
    private boolean composing;

    public Composer(ComposeHost host) {
        this.host = host;
    }

    /** Runs content as the whole composition, emitting into rootNode. */
    public void compose(SortableNode rootNode, LocalsMap rootLocals, ActionRef content) {
        composing = true;
        // Handlers and overlays belong to one pass, so the previous pass's are dropped before
        // content registers new ones.
        backHandlers.clear();
        overlays.clear();
        rootNode.children.nodes.clear();
        rootNode.childrenChanged();
        node = rootNode;
        locals = rootLocals;
        root.slotCursor = 0;
        root.childCursor = 0;
        group = root;
        compositionKeyHash = 0;
        try {
            content.invoke(this, 0);
            // Inside the try, so it runs only when content completes: root children and slots the
            // pass did not reach are dropped.
            finishGroup(root);
        } finally {
            composing = false;
            // Clearing here leaves no stale parents after content throws midway; the next compose
            // starts again from the root.
            groupStack.clear();
            hashStack.clear();
            nodeStack.clear();
        }
        for (SortableNode overlay : overlays) {
            rootNode.add(overlay);
        }
        // Outside the try: when content throws, queued events stay in the lists until the next
        // dispatch.
        dispatchRememberEvents();
    }

    /** Forgets every remembered value: the composition is gone. */
    public void dispose() {
        root.forget(forgotten);
        root.slots.clear();
        root.children.clear();
        dispatchRememberEvents();
    }

    public boolean isComposing() {
        return composing;
    }

    private void dispatchRememberEvents() {
        // Copies are taken and the lists cleared before any callback, so values remembered or
        // forgotten from a callback wait for the next dispatch. Forget events go first.
        ArrayList<Forgettable> gone = new ArrayList<>(forgotten);
        ArrayList<Forgettable> added = new ArrayList<>(remembered);
        forgotten.clear();
        remembered.clear();
        for (Forgettable value : gone) {
            value.onForgotten();
        }
        for (Forgettable value : added) {
            value.onRemembered();
        }
    }

    // --- groups ---

    private void enter(int key) {
        Group parent = group;
        Group child = null;
        // The group at the cursor, or a later one with the same key (earlier ones were removed).
        for (int i = parent.childCursor; i < parent.children.size(); i++) {
            if (parent.children.get(i).key == key) {
                // Example: cursor 1, children keys [A, B, C], entering C: B is removed and
                // forgotten, and C, now at index 1, is reused. Groups before the cursor are never
                // searched.
                for (int j = i - 1; j >= parent.childCursor; j--) {
                    parent.children.remove(j).forget(forgotten);
                }
                child = parent.children.get(parent.childCursor);
                break;
            }
        }
        // No match from the cursor on: a new empty group goes in at the cursor, pushing the old
        // ones later.
        if (child == null) {
            child = new Group(key);
            parent.children.add(parent.childCursor, child);
        }
        parent.childCursor++;
        child.slotCursor = 0;
        child.childCursor = 0;
        groupStack.add(parent);
        hashStack.add(compositionKeyHash);
        // Example: hash 0, enter key 125 gives 125; then key 7 gives rotateLeft(125, 3) ^ 7 = 1000
        // ^ 7 = 1007. exit restores the saved value.
        compositionKeyHash = Long.rotateLeft(compositionKeyHash, 3) ^ key;
        group = child;
    }

    private void exit() {
        // Trims the child being left, so it must run before the parent becomes current again.
        finishGroup(group);
        group = groupStack.remove(groupStack.size() - 1);
        compositionKeyHash = hashStack.remove(hashStack.size() - 1);
    }

    /** Drops what this pass did not reach in the group: later children and slots. */
    private void finishGroup(Group g) {
        while (g.children.size() > g.childCursor) {
            g.children.remove(g.children.size() - 1).forget(forgotten);
        }
        if (g.slots.size() > g.slotCursor) {
            // Forgetting runs before the removal, while the slots from slotCursor on still exist;
            // each removed slot's remembered bit is cleared so a new slot at that index starts
            // unmarked.
            g.forgetSlots(g.slotCursor, forgotten);
            while (g.slots.size() > g.slotCursor) {
                g.remembered.clear(g.slots.size() - 1);
                g.slots.remove(g.slots.size() - 1);
            }
        }
    }

    /** Opens a group that could be recomposed alone. */
    public void startGroup(int key) {
        enter(key);
    }

    /** Opens a group whose content is replaced when its key changes (one branch of a condition). */
    public void startReplaceGroup(int key) {
        enter(key);
    }

    /** Closes a node (isNode) or a replace group. */
    public void end(boolean isNode) {
        if (isNode) {
            // Restores the enclosing node; every startNode and createNode needs a matching
            // end(true) to keep nodeStack in step.
            node = nodeStack.remove(nodeStack.size() - 1);
            inserting = false;
        }
        exit();
    }

    /** Closes a startGroup group; no group restarts alone here, so there is no restart block. */
    public ScopeUpdate endRestartGroup() {
        exit();
        // Always null, so callers get no scope to restart.
        return null;
    }

    /** Keeps the rest of the current group as it is. */
    public void skipToGroupEnd() {
        // With both cursors at the end, finishGroup drops nothing and the group keeps last pass's
        // contents.
        group.slotCursor = group.slots.size();
        group.childCursor = group.children.size();
    }

    /** Whether a group's body must run; with no skipping it always must. */
    public boolean shouldExecute(int dirty, boolean mustRun) {
        return true;
    }

    // --- slots ---

    private Object nextSlot() {
        Group g = group;
        // A kept slot is returned as it was; past the end an Empty placeholder is appended, so a
        // first pass reads Empty everywhere.
        if (g.slotCursor < g.slots.size()) {
            return g.slots.get(g.slotCursor++);
        }
        g.slots.add(RememberSlots.Empty);
        g.slotCursor++;
        return RememberSlots.Empty;
    }

    /** True when value differs from the one this slot held last time; stores it. */
    public boolean changed(Object value) {
        Object previous = nextSlot();
        // Empty always counts as changed. Example: first pass changed(3) stores 3 and returns
        // true; next pass changed(3) returns false, changed(4) stores 4 and returns true.
        if (previous != RememberSlots.Empty && Objects.equals(previous, value)) {
            return false;
        }
        group.slots.set(group.slotCursor - 1, value);
        return true;
    }

    public boolean changed(boolean value) {
        // Boxed, so equal primitives compare equal through Objects.equals.
        return changed((Object) value);
    }

    public boolean changed(int value) {
        return changed((Object) value);
    }

    /** Like changed, but compares by identity. */
    public boolean changedInstance(Object value) {
        Object previous = nextSlot();
        if (previous == value) {
            return false;
        }
        group.slots.set(group.slotCursor - 1, value);
        return true;
    }

    /** The value remembered in the next slot, or RememberSlots.Empty. */
    public Object rememberedValue() {
        return nextSlot();
    }

    /** Stores value in the slot rememberedValue() just read. */
    public void updateRememberedValue(Object value) {
        Group g = group;
        int index = g.slotCursor - 1;
        Object previous = g.slots.set(index, value);
        // Writes the slot just read, as after rememberedValue. The same object again queues
        // nothing; a replaced value is forgotten only if its slot bit was set here, not by
        // changed.
        if (previous != value) {
            if (g.remembered.get(index) && previous instanceof Forgettable) {
                forgotten.add((Forgettable) previous);
            }
            if (value instanceof Forgettable) {
                remembered.add((Forgettable) value);
            }
        }
        g.remembered.set(index);
    }

    // --- nodes ---

    public void startNode() {
        // The order is startNode, createNode, the node's content, then end(true).
        enter(NODE_KEY);
        inserting = true;
    }

    public void createNode(ComposableConstructor constructor) {
        SortableNode created = constructor.create();
        created.density = host != null ? host.density() : 1.0f;
        created.owner = host != null ? host.layoutOwner : null;
        node.add(created);
        nodeStack.add(node);
        node = created;
    }

    /** Reuses the node in place; never taken, since inserting is always true. */
    public void useNode() {
        throw new IllegalStateException("nodes are built anew on each composition");
    }

    /** The node being emitted. */
    public SortableNode currentNode() {
        return node;
    }

    /** Emits content into overlay instead of the current node: a dialog above the whole screen. */
    public void beginOverlay(SortableNode overlay) {
        // Not attached to the current node: endOverlay records it and compose adds it to the root
        // node after the pass.
        overlay.density = host != null ? host.density() : 1.0f;
        overlay.owner = host != null ? host.layoutOwner : null;
        nodeStack.add(node);
        node = overlay;
    }

    public void endOverlay() {
        overlays.add(node);
        node = nodeStack.remove(nodeStack.size() - 1);
    }

    // --- locals ---

    public Object consume(Object key) {
        return locals.get((LocalKey) key);
    }

    public LocalsMap currentLocals() {
        return locals;
    }

    /** Runs content with key bound to value. */
    public void provide(LocalKey key, Object value, Runnable content) {
        LocalsMap saved = locals;
        // Only content sees the binding; the finally restores the outer map even if content
        // throws.
        locals = locals.plus(key, value);
        try {
            content.run();
        } finally {
            locals = saved;
        }
    }

    /** Registers onBack as the current system back handler for this pass. */
    public void addBackHandler(ResultProvider onBack) {
        backHandlers.add(onBack);
    }


    /** Reuse from the root (MultiCaseAction): nodes are rebuilt on each pass here, so nothing reuses them. */
    public int reusingGroup = -1;
    public boolean reusing;

    private static final int DEFAULTS_KEY = -127;

    /** Opens the group where a composable works out its default arguments. */
    public void startDefaults() {
        startReplaceGroup(DEFAULTS_KEY);
    }

    public void endDefaults() {
        end(false);
    }

    /** Whether defaults must be worked out again: always, since nothing is skipped. */
    public boolean getDefaultsInvalid() {
        return true;
    }
}
