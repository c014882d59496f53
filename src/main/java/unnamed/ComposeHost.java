/*
 * Bridges an Android ViewGroup to a composition tree. Attaching registers the host, hooks system
 * back and composes the content into root; each composition also collects the platform views to
 * embed, which are then added or removed to match. The measure and layout passes measure and place
 * root's outer coordinator and fit embedded views to their nodes' inner boxes. dispatchDraw draws
 * each top-level layer, then the embedded views that belong to it. Touches split into a tap on a
 * clickable hit or a vertical drag on a scrollable one, ending in a fling run frame by frame.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * The view a composition is shown in (Compose's AndroidComposeView): it composes its content,
 * measures, places and draws the layout tree, routes taps, drags and system back to it, and holds
 * the platform views the tree embeds (text fields).
 */
public class ComposeHost extends ViewGroup implements PositionCalculator {
    public final LayoutOwner layoutOwner = new LayoutOwner(this);
    /**
     * dispatchDraw and topLayer treat each direct child of root as a separate layer.
     */
    public final SortableNode root = new SortableNode();
    private final Composer composer = new Composer(this);
    private ActionRef content;
    private Object parentCompositionContext;
    /**
     * This is true only between onAttachedToWindow and onDetachedFromWindow; recompose does
     * nothing while it is false, so content set earlier is composed on attach.
     */
    private boolean attached;
    /** Safe-drawing insets in pixels: left, top, right, bottom. */
    public final int[] insets = new int[4];
    /**
     * embeddedViews and embeddedNodes are parallel lists, index for index, as are the pending pair
     * that embed fills during a composition.
     */
    private final ArrayList<View> embeddedViews = new ArrayList<>();
    private final ArrayList<SortableNode> embeddedNodes = new ArrayList<>();
    private final ArrayList<View> pendingViews = new ArrayList<>();
    private final ArrayList<SortableNode> pendingNodes = new ArrayList<>();
    /**
     * This is how many pixels a finger may move before a tap stops counting as a click or a drag
     * can begin.
     */
    private final int touchSlop;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private PointerHandler clickTarget;
    private PointerHandler scrollTarget;
    /**
     * Holds the scroller's y from the previous fling frame; each frame scrolls by the difference.
     */
    private int flingY;
    private final BackCallback backCallback = new BackCallback() {
        @Override
        public void handleOnBackPressed() {
            // With no back handler registered, the callback turns itself off around the activity's
            // own back, so the dispatcher does not route that back here again, then turns on
            // again.
            if (!dispatchBack()) {
                // No screen takes back: leave it to the activity.
                enabled = false;
                ((Activity) findActivity()).onBackPressed();
                enabled = true;
            }
        }
    };
    /**
     * Reposts itself every animation frame until the scroller finishes or the scroll target is
     * cleared.
     */
    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scrollTarget != null && scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                // Example: scroller y going 0, 40, 70 scrolls by 40 and then by 30.
                scrollTarget.onScroll(y - flingY);
                flingY = y;
                postOnAnimation(this);
            }
        }
    };

    public ComposeHost(Context context) {
        super(context);
        // ViewGroups are flagged not to draw by default; this clears that flag.
        setWillNotDraw(false);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
        // Root gets the owner and density up front; onMeasure refreshes the density on every pass.
        root.owner = layoutOwner;
        root.density = density();
    }

    public float density() {
        return getResources().getDisplayMetrics().density;
    }

    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }

    /**
     * Content set before attachment is kept and composed in onAttachedToWindow.
     */
    public void setContent(ActionRef content) {
        this.content = content;
        if (attached) {
            recompose();
        }
    }

    /** Composes the content again and lays it out. */
    public void recompose() {
        if (content == null || !attached) {
            return;
        }
        // Clearing first means only the embed calls made during this composition decide which
        // views stay.
        pendingViews.clear();
        pendingNodes.clear();
        composer.compose(root, LocalsMap.EMPTY.plus(AndroidLocals.context, getContext()), content);
        // This must follow compose, because only then are the pending lists complete.
        syncEmbeddedViews();
        // The back callback is enabled only while the composition registered at least one back
        // handler; otherwise system back goes elsewhere.
        backCallback.enabled = !composer.backHandlers.isEmpty();
        requestLayout();
        invalidate();
    }

    /** Called during composition: view is shown in node's content box. */
    public void embed(View view, SortableNode node) {
        pendingViews.add(view);
        pendingNodes.add(node);
    }

    /**
     * Removes views that were not embedded again, swaps the pending lists in as current, and adds
     * only views that have no parent yet, so views that are kept stay where they are.
     */
    private void syncEmbeddedViews() {
        for (View view : new ArrayList<>(embeddedViews)) {
            if (!pendingViews.contains(view)) {
                removeView(view);
            }
        }
        embeddedViews.clear();
        embeddedNodes.clear();
        embeddedViews.addAll(pendingViews);
        embeddedNodes.addAll(pendingNodes);
        for (View view : embeddedViews) {
            if (view.getParent() == null) {
                addView(view);
            }
        }
    }

    /** Runs the screen's back handler, if it has one. */
    public boolean dispatchBack() {
        // Only the most recently added handler, the last in the list, runs.
        if (composer.backHandlers.isEmpty()) {
            return false;
        }
        composer.backHandlers.get(composer.backHandlers.size() - 1).provide();
        return true;
    }

    public SemanticsOwner getSemanticsOwner() {
        return new SemanticsOwner(root);
    }

    /** Measures and places the tree now, at the view's current size. */
    public void remeasure(boolean sendPointerUpdate) {
        // Uses the current size as exact specs, so the tree is fitted to the view as it is now;
        // sendPointerUpdate is not used.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public long screenToLocal(long positionOnScreen) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: screen point (300, 500) with the view's top-left at (100, 200) on screen gives
        // (200, 300).
        return PackedOffsets.of(PackedOffsets.x(positionOnScreen) - location[0], PackedOffsets.y(positionOnScreen) - location[1]);
    }

    private Context findActivity() {
        Context context = getContext();
        // Unwraps context wrappers until it reaches an Activity; when there is none, the innermost
        // unwrapped context is returned.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Recomposer.register(this);
        Context activity = findActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback, (BaseActivity) activity);
        }
        // Composes only after attached is set, since recompose returns early otherwise.
        recompose();
        requestApplyInsets();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes attach in reverse: the back callback, the recomposer registration, then the
        // composer is disposed before attached is cleared.
        Context activity = findActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getOnBackPressedDispatcher().removeCallback(backCallback);
        }
        Recomposer.unregister(this);
        composer.dispose();
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        int[] next;
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            // On API 30 and up, system bars, the display cutout and the keyboard are combined;
            // older releases use the system window insets only.
            android.graphics.Insets safe = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout() | WindowInsets.Type.ime());
            next = new int[] {safe.left, safe.top, safe.right, safe.bottom};
        } else {
            next = new int[] {windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom()};
        }
        // Layout is requested only when a side changed, so repeated identical insets cause no
        // relayout.
        if (!java.util.Arrays.equals(next, insets)) {
            System.arraycopy(next, 0, insets, 0, 4);
            requestLayout();
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified spec gives no upper bound, and only an exact spec sets a minimum: AT_MOST
        // 1080 gives 0..1080, EXACTLY 1080 gives 1080..1080.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);
        int minWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? maxWidth : 0;
        int minHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? maxHeight : 0;
        root.density = density();
        Placeable placeable = root.outer.measure(ConstraintPacker.pack(minWidth, maxWidth, minHeight, maxHeight));
        // Embedded views are measured after the tree, because their nodes' inner sizes are known
        // only then, and each gets exactly that size.
        for (int i = 0; i < embeddedViews.size(); i++) {
            NodeCoordinator box = embeddedNodes.get(i).inner;
            embeddedViews.get(i).measure(MeasureSpec.makeMeasureSpec(box.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(box.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(placeable.width, placeable.height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Root is placed at the origin first, since positionInRoot below depends on the placement.
        root.outer.place(0, 0);
        for (int i = 0; i < embeddedViews.size(); i++) {
            SortableNode node = embeddedNodes.get(i);
            long position = node.positionInRoot();
            int x = PackedOffset.x(position);
            int y = PackedOffset.y(position);
            embeddedViews.get(i).layout(x, y, x + node.inner.width, y + node.inner.height);
        }
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        Canvas target = new Canvas(canvas);
        DrawScope drawScope = new DrawScope(density());
        NodeArray layers = root.children.nodes;
        long drawingTime = getDrawingTime();
        // Each top-level layer (the screen, then each dialog) draws over the views embedded below it.
        for (int i = 0; i < layers.size; i++) {
            SortableNode layer = (SortableNode) layers.items[i];
            target.save();
            // Each layer is shifted by root's inner position between save and restore, so the
            // shift does not build up from layer to layer.
            target.translate(PackedOffset.x(root.inner.position), PackedOffset.y(root.inner.position));
            layer.outer.draw(target, drawScope);
            target.restore();
            for (int j = 0; j < embeddedViews.size(); j++) {
                // An embedded view is drawn right after its own layer and before the next one, so
                // a dialog layer covers the text fields of the screen beneath it.
                if (topLayer(embeddedNodes.get(j)) == layer) {
                    canvas.save();
                    Rect clip = embeddedNodes.get(j).clipInRoot();
                    // A null clip leaves the view unclipped.
                    if (clip != null) {
                        canvas.clipRect(clip);
                    }
                    drawChild(canvas, embeddedViews.get(j), drawingTime);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Walks up until the parent is root, giving the top-level layer that holds node; it stops
     * early at any node without a parent.
     */
    private SortableNode topLayer(SortableNode node) {
        while (node.parent != null && node.parent != root) {
            node = node.parent;
        }
        return node;
    }

    // --- input ---

    // A down always passes onInterceptTouchEvent first, which starts the gesture.
    private void startGesture(MotionEvent event) {
        // A new touch stops any running fling at once.
        scroller.forceFinished(true);
        downX = event.getX();
        downY = event.getY();
        lastY = downY;
        dragging = false;
        clickTarget = null;
        scrollTarget = null;
        HitBuffer hits = new HitBuffer();
        // Hit test at the down point, truncated to ints; the last clickable and the last
        // scrollable handler in the hit list are kept, and one handler can fill both roles.
        root.collectHits(PackedOffset.pack((int) downX, (int) downY), hits, 1, true);
        for (Object hit : hits.items) {
            PointerHandler handler = (PointerHandler) hit;
            if (handler.isClickable()) {
                clickTarget = handler;
            }
            if (handler.isScrollable()) {
                scrollTarget = handler;
            }
        }
        // Clearing the tracker keeps the fling velocity to this gesture only.
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
    }

    private boolean startsDrag(MotionEvent event) {
        // Only vertical movement past the slop starts a drag, and only when something under the
        // finger scrolls.
        return scrollTarget != null && Math.abs(event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                trackVelocity(event);
                // Returning false on down lets embedded views get the gesture first; the host
                // takes it over only once a drag starts.
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!dragging && startsDrag(event)) {
                    dragging = true;
                    // lastY is reset here so the first scroll after taking over does not include
                    // the slop distance.
                    lastY = event.getY();
                    // Returning true takes the rest of the gesture from the child, which receives
                    // ACTION_CANCEL.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tap outside the text fields takes the focus, and the keyboard, away from them.
                View focused = findFocus();
                if (focused != null && focused != this) {
                    focused.clearFocus();
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
                }
                // Returning true on down makes the host receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!dragging && startsDrag(event)) {
                    dragging = true;
                }
                if (dragging) {
                    // The delta is positive when the finger moves up: lastY 500 to 460 scrolls by
                    // 40.
                    scrollTarget.onScroll(lastY - event.getY());
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event);
                if (dragging) {
                    // Velocity is in pixels per second, and its sign is flipped to match
                    // onScroll's direction.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) -velocityTracker.getYVelocity();
                    flingY = 0;
                    // The fling starts at 0 within wide bounds, so the scroller only supplies
                    // deltas, which flingStep turns into scrolls.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    postOnAnimation(flingStep);
                } else if (clickTarget != null && Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    // Reached only without a drag, and only when both axes stayed within the slop
                    // of the down point.
                    clickTarget.onClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops both the drag and the pending tap, so nothing is clicked or flung.
                dragging = false;
                clickTarget = null;
                return true;
            default:
                return true;
        }
    }


    /** A copy of the last touch event, and its time, for PendingMotionEventRunnable to repeat. */
    public MotionEvent previousMotionEvent;
    public long lastEventTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The previous copy goes back to MotionEvent's pool before a new one is kept.
        if (previousMotionEvent != null) {
            previousMotionEvent.recycle();
        }
        // A copy is kept because the platform may recycle event after dispatch.
        previousMotionEvent = MotionEvent.obtain(event);
        lastEventTime = event.getEventTime();
        return super.dispatchTouchEvent(event);
    }

    /** Sends a copy of event with the given action and time through the host, as the platform would. */
    public void sendSimulatedEvent(MotionEvent event, int action, long eventTime, boolean forceHover) {
        // The copy keeps event's down time, position and meta state but takes the given action and
        // time.
        MotionEvent simulated = MotionEvent.obtain(event.getDownTime(), eventTime, action, event.getX(), event.getY(), event.getMetaState());
        try {
            // Hover goes through generic motion dispatch; any other action goes straight to
            // onTouchEvent, skipping interception and children.
            if (forceHover || action == MotionEvent.ACTION_HOVER_MOVE) {
                dispatchGenericMotionEvent(simulated);
            } else {
                onTouchEvent(simulated);
            }
        } finally {
            // The simulated event is recycled even when dispatch throws.
            simulated.recycle();
        }
    }
}
