/*
 * Turns finger positions into pointer and scroll events sent through sink, with each position
 * first mapped by hitTester. All state lives in mutable fields shared by the methods and by tasks
 * posted on the activity's main handler. Each scroll updates lastCentroid and records a sample.
 * flingStep reposts itself every 16 ms until the velocity decays. cancel ends whatever is in
 * progress and returns to IDLE, and reset also runs resetListener.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import app.ixredex.android.stream.StreamActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Finger gestures of the stream view, driven by StreamTouchListener: a tap clicks, a long press
 * right-clicks, one finger drags, a quick two-finger tap right-clicks, two fingers scroll (in
 * points, the view's pixels divided by scale) and a fast scroll ends in a fling.
 */
public final class TouchTracker {
    public final HitTester hitTester;
    public final InputSink sink;
    public final ContextHolder host;
    /**
     * Fingers that are down, keyed by pointer id, in the order they were added.
     */
    public final LinkedHashMap<Integer, PointerInfo> pointers = new LinkedHashMap<>();
    public TouchState state = TouchState.IDLE;
    /**
     * -1 means there is no primary finger; cancel restores it.
     */
    public int primaryPointerId = -1;
    public float downX;
    public float downY;
    public float pinchStartX;
    public float pinchStartY;
    public float lastCentroidX;
    public float lastCentroidY;
    public long twoDownTime;
    public ActionRunnable longPressTask;
    public ActionRunnable flingTask;
    public boolean flingScrolled;
    /** Scroll not yet sent: only whole points go out. */
    public double scrollX;
    public double scrollY;
    /**
     * TimedSample entries of the current scroll, trimmed to the last 100 ms but never below two
     * entries.
     */
    public final RingBuffer samples = new RingBuffer();
    /**
     * Pixels per millisecond, since flingStep moves by velocity times 16 ms.
     */
    public float velocityX;
    public float velocityY;
    public boolean dragging;
    public StageListener listener;
    public Function0 resetListener;
    /** Pixels per point. */
    public float scale = 1.0f;

    public TouchTracker(HitTester hitTester, InputSink sink, ContextHolder host) {
        this.hitTester = hitTester;
        this.sink = sink;
        this.host = host;
    }

    private Handler handler() {
        // host.value must be the StreamActivity, or the cast throws.
        return ((StreamActivity) host.value).mainHandler;
    }

    public void cancelLongPress() {
        if (longPressTask != null) {
            handler().removeCallbacks(longPressTask);
            longPressTask = null;
        }
    }

    /** The mean position of the fingers down, as (x, y). */
    public PairValue centroid() {
        float x = 0.0f;
        float y = 0.0f;
        for (PointerInfo pointer : pointers.values()) {
            x += pointer.x;
            y += pointer.y;
        }
        // Taking the max with 1 keeps an empty map from dividing by zero; an empty map yields (0,
        // 0).
        int count = Math.max(pointers.size(), 1);
        return new PairValue(x / count, y / count);
    }

    public void dragTo(float x, float y) {
        HitResult hit = (HitResult) hitTester.hitTest(x, y, Boolean.TRUE);
        if (hit != null) {
            sink.send(new ToolEvent(InputEventType.DRAG, hit.x, hit.y, 0.0d, 0.0d, null, null, null, null, 1016));
        }
    }

    public void endDrag(float x, float y) {
        HitResult hit = (HitResult) hitTester.hitTest(x, y, Boolean.TRUE);
        if (hit != null) {
            sink.send(new ToolEvent(InputEventType.UP, hit.x, hit.y, 0.0d, 0.0d, null, null, null, null, 1016));
        }
        dragging = false;
    }

    /** Scrolls by the centroid's move since the last call; phase 1 begins, 2 continues. */
    public void scrollTo(float x, float y, int phase) {
        // Pixel moves become points; for example, a 30 px move at scale 2 scrolls 15 points.
        double dx = (x - lastCentroidX) / scale;
        double dy = (y - lastCentroidY) / scale;
        lastCentroidX = x;
        lastCentroidY = y;
        long now = SystemClock.uptimeMillis();
        samples.addLast(new TimedSample(now, x, y));
        // Only the last 100 ms count for the fling's velocity.
        while (samples.count() > 2 && now - ((TimedSample) samples.elements[samples.head]).time > 100L) {
            samples.removeFirst();
        }
        sendScroll(dx, dy, phase, null, true);
    }

    /**
     * Sends a scroll at the last centroid. With accumulate, the deltas add to what was left over and
     * only whole points are sent; a middle step with nothing whole to send is skipped.
     */
    public void sendScroll(double dx, double dy, Integer scrollPhase, Integer momentumPhase, boolean accumulate) {
        if (accumulate) {
            scrollX += dx;
            scrollY += dy;
            // Casting to long truncates toward zero: a leftover of 0.4 plus 0.9 sends 1 and keeps
            // 0.3, while -1.3 sends -1 and keeps -0.3.
            dx = (long) scrollX;
            dy = (long) scrollY;
            scrollX -= dx;
            scrollY -= dy;
            boolean middle = Integer.valueOf(2).equals(scrollPhase) || Integer.valueOf(2).equals(momentumPhase);
            // Phases other than 2 are sent even when both deltas are zero.
            if (dx == 0.0d && dy == 0.0d && middle) {
                return;
            }
        }
        HitResult hit = (HitResult) hitTester.hitTest(lastCentroidX, lastCentroidY, Boolean.TRUE);
        if (hit != null) {
            sink.send(new ToolEvent(InputEventType.SCROLL, hit.x, hit.y, dx, dy, null, null, scrollPhase, momentumPhase,
                    0));
        }
    }

    /** A finger held still for 550 ms right-clicks where it went down. */
    public void longPress() {
        // Cleared first, so a later cancelLongPress does not remove a task that already ran.
        longPressTask = null;
        if (state == TouchState.PENDING) {
            HitResult hit = (HitResult) hitTester.hitTest(downX, downY, Boolean.FALSE);
            if (hit != null) {
                sink.send(new ToolEvent(InputEventType.MOVE, hit.x, hit.y, 0.0d, 0.0d, null, null, null, null, 1016));
                sink.send(new ToolEvent(InputEventType.RIGHT_CLICK, hit.x, hit.y, 0.0d, 0.0d, null, null, null, null,
                        1016));
            }
            // Once DONE, a second longPress call does nothing, since only PENDING acts.
            state = TouchState.DONE;
        }
    }

    /** One 16 ms fling step: momentum phase 1, then 2 with a slowing velocity, then 3 when it stops. */
    public void flingStep() {
        if (flingTask == null) {
            return;
        }
        // For example, a velocity of 2 px/ms at scale 2 gives 16 points per step; the first step
        // is momentum phase 1, and later ones are phase 2.
        sendScroll(velocityX * 16.0f / scale, velocityY * 16.0f / scale, null, flingScrolled ? 2 : 1, true);
        flingScrolled = true;
        // Each step keeps 95% of the velocity, so the fling stops once its length falls under
        // 0.05.
        velocityX *= 0.95f;
        velocityY *= 0.95f;
        if (Math.hypot(velocityX, velocityY) < 0.05) {
            flingTask = null;
            // The end phase goes out without accumulation, and leftover fractions are dropped.
            sendScroll(0.0d, 0.0d, null, 3, false);
            scrollX = 0.0d;
            scrollY = 0.0d;
        } else {
            handler().postDelayed(flingTask, 16L);
        }
    }

    /** Ends whatever is under way: the long press and fling stop, a drag is released, a scroll ends. */
    public void cancel() {
        cancelLongPress();
        if (flingTask != null) {
            handler().removeCallbacks(flingTask);
            flingTask = null;
            // End phase 3 is sent only if a momentum step was already sent.
            if (flingScrolled) {
                sendScroll(0.0d, 0.0d, null, 3, false);
            }
        }
        if (dragging) {
            PointerInfo primary = pointers.get(primaryPointerId);
            // Releases at the primary finger's last position, or at the down point if that finger
            // is gone.
            endDrag(primary != null ? primary.x : downX, primary != null ? primary.y : downY);
        }
        if (state == TouchState.SCROLL) {
            // Scroll phase 4 closes a scroll that was still under way.
            sendScroll(0.0d, 0.0d, 4, null, false);
        }
        pointers.clear();
        samples.clear();
        scrollX = 0.0d;
        scrollY = 0.0d;
        state = TouchState.IDLE;
        primaryPointerId = -1;
    }

    public void reset() {
        cancel();
        Function0 hook = resetListener;
        if (hook != null) {
            hook.invoke();
        }
    }
}
