/*
 * Finds and taps Compose nodes by their label and reads the labels shown, for tests that drive
 * screens as a user would. Reading goes through the semantics tree in texts(). Finding and tapping
 * walk the host's node tree from root, where each node has a label, a position and a size. Every
 * tap ends by idling the main looper and remeasuring, so the next read sees the recomposed screen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Reads and drives a ComposeHost the way a user sees and touches it. */
final class UiTestSupport {
    private UiTestSupport() {
    }

    static ComposeHost host(Activity activity) {
        // The host is taken to be the first child of the activity's content view; the cast fails
        // if it is anything else.
        return (ComposeHost) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs what is posted to the main looper (recompositions, coroutines), then lays the host out. */
    static void idle(ComposeHost host) {
        shadowOf(getMainLooper()).idle();
        // Remeasuring after the looper runs lays out whatever recomposition changed, so the
        // positions used by the next tap are current.
        host.remeasure(false);
    }

    /** The labels of the composed tree, in order. */
    static List<String> texts(ComposeHost host) {
        ArrayList<String> out = new ArrayList<>();
        collect(host.getSemanticsOwner().root(), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        // Labels are gathered depth first, each node before its children, so the list follows the
        // tree's order; a node with no label adds nothing.
        if (node.getLabel() != null) {
            out.add(node.getLabel());
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    static SortableNode find(ComposeHost host, String label) {
        SortableNode found = find(host.root, label);
        if (found == null) {
            // A missing label fails with every shown label in the message.
            throw new AssertionError("no node shows \"" + label + "\" in " + texts(host));
        }
        return found;
    }

    private static SortableNode find(SortableNode node, String label) {
        // Returns the first match in depth-first order, checking the node itself before its
        // children.
        if (label.equals(node.label)) {
            return node;
        }
        NodeArray children = node.children.nodes;
        for (int i = 0; i < children.size; i++) {
            SortableNode found = find((SortableNode) children.items[i], label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the middle of the node that shows label. */
    static void click(ComposeHost host, String label) {
        tap(host, find(host, label));
    }

    /** Taps the last node that shows label (the one drawn on top). */
    static void clickLast(ComposeHost host, String label) {
        java.util.ArrayList<SortableNode> all = new java.util.ArrayList<>();
        findAll(host.root, label, all);
        // Takes the last match in depth-first order; with no match, get(-1) throws
        // IndexOutOfBoundsException.
        tap(host, all.get(all.size() - 1));
    }

    private static void findAll(SortableNode node, String label, List<SortableNode> out) {
        if (label.equals(node.label)) {
            out.add(node);
        }
        for (int i = 0; i < node.children.nodes.size; i++) {
            findAll((SortableNode) node.children.nodes.items[i], label, out);
        }
    }

    private static void tap(ComposeHost host, SortableNode node) {
        long position = node.positionInRoot();
        // positionInRoot packs x and y into one long, which PackedOffset splits. Adding half the
        // node's inner size gives its centre: a node at 100, 40 that is 200 by 48 is tapped at
        // 200, 64.
        float x = PackedOffset.x(position) + node.inner.width / 2.0f;
        float y = PackedOffset.y(position) + node.inner.height / 2.0f;
        // A down at time 0 and an up at 10 ms make a short tap at one point.
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(host);
    }

    static Bitmap draw(ComposeHost host) {
        // The bitmap takes the host's current size, so the host must already be laid out;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(host.getWidth(), host.getHeight(), Bitmap.Config.ARGB_8888);
        host.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** Lets the main looper and the app's threads run until the screen shows text, or fails after 10 s. */
    static void waitForText(ComposeHost host, String text) throws InterruptedException {
        // The limit is wall-clock time because the app's threads run in real time. Each round
        // sleeps 20 ms, then runs the looper and remeasures before reading again.
        long end = System.currentTimeMillis() + 10_000;
        while (!texts(host).contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("\"" + text + "\" never shown; the screen shows " + texts(host));
            }
            Thread.sleep(20);
            idle(host);
        }
    }

    /** The same, until the screen no longer shows text. */
    static void waitForNoText(ComposeHost host, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (texts(host).contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("\"" + text + "\" still shown");
            }
            Thread.sleep(20);
            idle(host);
        }
    }
}
