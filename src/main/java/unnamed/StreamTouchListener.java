/*
 * Turns raw touch events on the stream view into remote input events. Mouse events go straight to
 * the activity. Stylus and eraser events become MOVE, DOWN, DRAG, UP or RIGHT_CLICK events at the
 * position found by the stage's hit test, with `activity.touchActive` tracking whether a stylus
 * press is in progress. Finger events drive the activity's `TouchTracker` state machine. Its state
 * ordinal, pointer map, down position, centroid, timers and velocity samples together decide
 * between a tap, a long press, a drag, a two-finger right click, a scroll and a fling.
 */
package unnamed;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import app.ixredex.android.stream.StreamActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class StreamTouchListener implements View.OnTouchListener {
    public final StreamActivity activity;

    public StreamTouchListener(StreamActivity activity) {
        this.activity = activity;
    }

    /**
     * Every branch falls through to return true, so the view consumes every event it receives.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The tool type is read for the pointer that caused this action, not always for pointer 0.
        int actionIndex = motionEvent.getActionIndex();
        int toolType = motionEvent.getToolType(actionIndex);
        // Mouse input is handled by the activity itself
        if (motionEvent.isFromSource(InputDevice.SOURCE_MOUSE) || toolType == MotionEvent.TOOL_TYPE_MOUSE) {
            activity.handleMotionEvent(motionEvent);
        } else if (toolType == MotionEvent.TOOL_TYPE_STYLUS || toolType == MotionEvent.TOOL_TYPE_ERASER) {
            // Stylus or eraser
            int actionMasked = motionEvent.getActionMasked();
            // Down, move, up and cancel are handled; any other action is ignored.
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    // Stylus moves and lifts produce events only after a DOWN has set
                    // `touchActive`, so hovering moves are ignored here.
                    if (activity.touchActive) {
                        Stage stage = activity.stage;
                        if (stage == null) {
                            // `stage` and `touches` are initialised late. Reading either one
                            // before assignment throws Kotlin's uninitialised-property exception.
                            Intrinsics.throwUninitializedPropertyAccessException("stage");
                            throw null;
                        }
                        HitResult hitResult = stage.hitTest(motionEvent.getX(), motionEvent.getY(), true);
                        if (hitResult != null) {
                            // Each DRAG is followed by moving the local cursor to the same hit
                            // point.
                            activity.sendInput(new ToolEvent(InputEventType.DRAG, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                            activity.showCursorAt(hitResult);
                        }
                    }
                } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    if (activity.touchActive) {
                        Stage stage = activity.stage;
                        if (stage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stage");
                            throw null;
                        }
                        HitResult hitResult = stage.hitTest(motionEvent.getX(), motionEvent.getY(), true);
                        if (hitResult != null) {
                            activity.sendInput(new ToolEvent(InputEventType.UP, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        }
                    }
                    // The flag is cleared on every up or cancel, even when no press was active or
                    // the hit test missed.
                    activity.touchActive = false;
                }
            } else {
                Stage stage = activity.stage;
                if (stage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stage");
                    throw null;
                }
                HitResult hitResult = stage.hitTest(motionEvent.getX(), motionEvent.getY(), false);
                if (hitResult != null) {
                    // Secondary stylus button pressed
                    if ((motionEvent.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0) {
                        activity.sendInput(new ToolEvent(InputEventType.MOVE, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        activity.sendInput(new ToolEvent(InputEventType.RIGHT_CLICK, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                    } else {
                        // MOVE goes before DOWN at the same point, so the press lands where the
                        // pointer was placed.
                        activity.sendInput(new ToolEvent(InputEventType.MOVE, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        activity.sendInput(new ToolEvent(InputEventType.DOWN, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        activity.touchActive = true;
                    }
                    activity.showCursorAt(hitResult);
                }
            }
        } else {
            // Finger touches
            int actionMasked = motionEvent.getActionMasked();
            // On a first or further finger down, the new pointer's data is read at the action
            // index.
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                int downIndex = motionEvent.getActionIndex();
                TouchTracker touchTracker = activity.touches;
                if (touchTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touches");
                    throw null;
                }
                int pointerId = motionEvent.getPointerId(downIndex);
                float x = motionEvent.getX(downIndex);
                float y = motionEvent.getY(downIndex);
                LinkedHashMap pointers = touchTracker.pointers;
                StreamActivity streamActivity = (StreamActivity) touchTracker.host.value;
                long uptimeMillis = SystemClock.uptimeMillis();
                // A new touch stops any running fling
                ActionRunnable flingTask = touchTracker.flingTask;
                if (flingTask != null) {
                    streamActivity.mainHandler.removeCallbacks(flingTask);
                    touchTracker.flingTask = null;
                    // If the fling had already sent scroll events, a zero-delta scroll is sent to
                    // close them before the accumulated deltas are cleared.
                    if (touchTracker.flingScrolled) {
                        touchTracker.sendScroll(0.0d, 0.0d, null, 3, false);
                    }
                    touchTracker.scrollX = 0.0d;
                    touchTracker.scrollY = 0.0d;
                }
                PointerInfo pointerInfo = new PointerInfo();
                pointerInfo.x = x;
                pointerInfo.y = y;
                // Pointers are tracked by id. A reused id replaces its earlier entry.
                pointers.put(pointerId, pointerInfo);
                int ordinal = touchTracker.state.ordinal();
                // From ordinal 0, the first finger becomes primary and its down position is saved
                // for tap and drag checks. A long-press action is posted 550 ms later and kept in
                // `longPressTask` so a later move or second finger can cancel it.
                if (ordinal == 0) {
                    touchTracker.state = TouchState.PENDING;
                    touchTracker.primaryPointerId = pointerId;
                    touchTracker.downX = x;
                    touchTracker.downY = y;
                    ActionRunnable longPressTask = new ActionRunnable(new DelayedAction(touchTracker, (byte) 0), (byte) 4);
                    streamActivity.mainHandler.postDelayed(longPressTask, 550L);
                    touchTracker.longPressTask = longPressTask;
                    HitResult hitResult = (HitResult) touchTracker.hitTester.hitTest(x, y, Boolean.FALSE);
                    if (hitResult != null) {
                        StageListener stageListener = touchTracker.listener;
                        if (stageListener != null) {
                            stageListener.onHit(hitResult);
                        }
                    }
                } else if (ordinal == 1 && pointers.size() == 2) {
                    touchTracker.cancelLongPress();
                    touchTracker.state = TouchState.TWO_PENDING;
                    touchTracker.twoDownTime = uptimeMillis;
                    PairValue centroid = touchTracker.centroid();
                    float centroidX = ((Number) centroid.first).floatValue();
                    float centroidY = ((Number) centroid.second).floatValue();
                    touchTracker.pinchStartX = centroidX;
                    touchTracker.pinchStartY = centroidY;
                    touchTracker.lastCentroidX = centroidX;
                    touchTracker.lastCentroidY = centroidY;
                }
            } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {
                int upIndex = motionEvent.getActionIndex();
                TouchTracker touchTracker = activity.touches;
                if (touchTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touches");
                    throw null;
                }
                int pointerId = motionEvent.getPointerId(upIndex);
                float x = motionEvent.getX(upIndex);
                float y = motionEvent.getY(upIndex);
                HitTester hitTester = touchTracker.hitTester;
                InputSink sink = touchTracker.sink;
                ContextHolder contextHolder = touchTracker.host;
                long uptimeMillis = SystemClock.uptimeMillis();
                LinkedHashMap pointers = touchTracker.pointers;
                // The lifting finger's last position is stored before the state is checked, so
                // centroids computed below still include it.
                PointerInfo pointerInfo = (PointerInfo) pointers.get(pointerId);
                if (pointerInfo != null) {
                    pointerInfo.x = x;
                    pointerInfo.y = y;
                }
                int ordinal = touchTracker.state.ordinal();
                // Ordinal 1 is reached by a finger lift that never moved beyond 24 from the down
                // point. The MOVE, DOWN and UP events use the stored down position rather than the
                // lift position.
                if (ordinal == 1) {
                    // Short tap: click at the touch-down position
                    touchTracker.cancelLongPress();
                    HitResult hitResult = (HitResult) hitTester.hitTest(touchTracker.downX, touchTracker.downY, Boolean.FALSE);
                    if (hitResult != null) {
                        sink.send(new ToolEvent(InputEventType.MOVE, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        sink.send(new ToolEvent(InputEventType.DOWN, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        sink.send(new ToolEvent(InputEventType.UP, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                    }
                    touchTracker.state = TouchState.DONE;
                } else if (ordinal == 2) {
                    // Only lifting the primary finger ends a drag. Other fingers can come and go
                    // without effect.
                    if (pointerId == touchTracker.primaryPointerId) {
                        touchTracker.endDrag(x, y);
                        touchTracker.state = TouchState.DONE;
                    }
                } else if (ordinal == 3) {
                    // Quick two-finger tap acts as a right click
                    if (uptimeMillis - touchTracker.twoDownTime <= 400L) {
                        PairValue centroid = touchTracker.centroid();
                        float centroidX = ((Number) centroid.first).floatValue();
                        float centroidY = ((Number) centroid.second).floatValue();
                        HitResult hitResult = (HitResult) hitTester.hitTest(centroidX, centroidY, Boolean.FALSE);
                        if (hitResult != null) {
                            sink.send(new ToolEvent(InputEventType.RIGHT_CLICK, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        }
                    }
                    touchTracker.state = TouchState.DONE;
                } else if (ordinal == 4) {
                    // A zero-delta scroll closes the scroll gesture before the fling decision.
                    touchTracker.sendScroll(0.0d, 0.0d, 4, null, false);
                    touchTracker.scrollX = 0.0d;
                    touchTracker.scrollY = 0.0d;
                    RingBuffer ringBuffer = touchTracker.samples;
                    // The oldest sample sits at `head` and the newest at `head + count - 1` passed
                    // through `wrap`. Both are null when the buffer is empty.
                    TimedSample oldest = (TimedSample) (ringBuffer.isEmpty() ? null : ringBuffer.elements[ringBuffer.head]);
                    Object newestElement;
                    if (ringBuffer.isEmpty()) {
                        newestElement = null;
                    } else {
                        Object[] elements = ringBuffer.elements;
                        int head = ringBuffer.head;
                        newestElement = elements[ringBuffer.wrap(ringBuffer.count() - 1 + head)];
                    }
                    TimedSample newest = (TimedSample) newestElement;
                    // The buffer is cleared before the fling check, so the next scroll starts with
                    // no old samples.
                    ringBuffer.clear();
                    // Start a fling when the scroll ended fast enough
                    if (oldest != null) {
                        Number startTime = oldest.time;
                        if (newest != null) {
                            Number endTime = newest.time;
                            // A span under 10 time units is rejected, so a near-zero elapsed time
                            // cannot inflate the velocity.
                            if (endTime.longValue() - startTime.longValue() >= 10L) {
                                float elapsed = endTime.longValue() - startTime.longValue();
                                touchTracker.velocityX = (newest.x.floatValue() - oldest.x.floatValue()) / elapsed;
                                float velocityY = touchTracker.velocityY = (((Number) newest.y).floatValue()
                                        - ((Number) oldest.y).floatValue()) / elapsed;
                                // Velocity is distance per sample time unit. Moving 60 along x and
                                // 0 along y over 100 units gives 0.6, which is not below 0.35, so
                                // the fling is posted. Moving 20 over 100 gives 0.2, and no fling
                                // starts.
                                if (!((float) Math.hypot(touchTracker.velocityX, velocityY) < 0.35F)) {
                                    // `flingScrolled` starts false for each fling. The down
                                    // handler reads it to decide whether a closing scroll is
                                    // needed when a new touch interrupts the fling.
                                    touchTracker.flingScrolled = false;
                                    ActionRunnable flingTask = new ActionRunnable(new DelayedAction(touchTracker, (byte) 1), (byte) 4);
                                    ((StreamActivity) contextHolder.value).mainHandler.postDelayed(flingTask, 16L);
                                    touchTracker.flingTask = flingTask;
                                }
                            }
                        }
                    }
                    touchTracker.state = TouchState.DONE;
                }
                // Whatever the state, the last finger leaving resets the tracker to IDLE with no
                // primary pointer. Until then a finished gesture stays DONE.
                pointers.remove(Integer.valueOf(pointerId));
                if (pointers.isEmpty()) {
                    touchTracker.state = TouchState.IDLE;
                    touchTracker.primaryPointerId = -1;
                }
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                int pointerCount = motionEvent.getPointerCount();
                // All reported pointers are collected first. Only ids already present in
                // `pointers` are then updated, so untracked ids are dropped.
                HashMap positions = new HashMap<>(pointerCount);
                for (int i = 0; i < pointerCount; i++) {
                    Integer id = motionEvent.getPointerId(i);
                    Float x = motionEvent.getX(i);
                    Float y = motionEvent.getY(i);
                    positions.put(id, new PairValue(x, y));
                }
                TouchTracker touchTracker = activity.touches;
                if (touchTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touches");
                    throw null;
                }
                HitTester hitTester = touchTracker.hitTester;
                InputSink sink = touchTracker.sink;
                LinkedHashMap pointers = touchTracker.pointers;
                for (Map.Entry entry : (Set<Map.Entry>) positions.entrySet()) {
                    int id = ((Number) entry.getKey()).intValue();
                    PairValue position = (PairValue) entry.getValue();
                    PointerInfo pointerInfo = (PointerInfo) pointers.get(id);
                    if (pointerInfo != null) {
                        pointerInfo.x = ((Number) position.first).floatValue();
                        pointerInfo.y = ((Number) position.second).floatValue();
                    }
                }
                int ordinal = touchTracker.state.ordinal();
                if (ordinal == 1) {
                    // Moving far enough from the touch-down point starts a drag
                    PointerInfo primary = (PointerInfo) pointers.get(touchTracker.primaryPointerId);
                    // For example, with a down at (100, 100) and the primary now at (115, 120),
                    // the distance is 25, which is more than 24, so a drag begins. At (110, 110)
                    // it stays a possible tap.
                    if (primary != null && (float) Math.hypot(primary.x - touchTracker.downX, primary.y - touchTracker.downY) > 24.0F) {
                        touchTracker.cancelLongPress();
                        HitResult hitResult = (HitResult) hitTester.hitTest(touchTracker.downX, touchTracker.downY, Boolean.FALSE);
                        // A drag needs a hit at the down point. Without one, the gesture ends as
                        // DONE.
                        if (hitResult == null) {
                            touchTracker.state = TouchState.DONE;
                        } else {
                            // DOWN is sent at the original down point, then `dragTo` moves to the
                            // finger's current position.
                            touchTracker.state = TouchState.DRAG;
                            sink.send(new ToolEvent(InputEventType.MOVE, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                            sink.send(new ToolEvent(InputEventType.DOWN, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                            touchTracker.dragging = true;
                            touchTracker.dragTo(primary.x, primary.y);
                        }
                    }
                } else if (ordinal == 2) {
                    PointerInfo primary = (PointerInfo) pointers.get(touchTracker.primaryPointerId);
                    if (primary != null) {
                        touchTracker.dragTo(primary.x, primary.y);
                    }
                } else if (ordinal == 3) {
                    // Two fingers moving far enough start a scroll
                    PairValue centroid = touchTracker.centroid();
                    float centroidX = ((Number) centroid.first).floatValue();
                    float centroidY = ((Number) centroid.second).floatValue();
                    // The centroid must travel more than 24 from where the second finger landed.
                    // Smaller movement leaves a possible two-finger tap.
                    if ((float) Math.hypot(centroidX - touchTracker.pinchStartX, centroidY - touchTracker.pinchStartY) > 24.0F) {
                        touchTracker.state = TouchState.SCROLL;
                        // Samples are cleared as the scroll begins, so the velocity on release
                        // uses only this scroll's movement.
                        touchTracker.samples.clear();
                        HitResult hitResult = (HitResult) hitTester.hitTest(centroidX, centroidY, Boolean.TRUE);
                        if (hitResult != null) {
                            sink.send(new ToolEvent(InputEventType.MOVE, hitResult.x, hitResult.y, 0.0d, 0.0d, null, null, null, null, 1016));
                        }
                        touchTracker.scrollTo(centroidX, centroidY, 1);
                    }
                } else if (ordinal == 4) {
                    PairValue centroid = touchTracker.centroid();
                    // While scrolling, each move passes the current centroid on to `scrollTo`.
                    touchTracker.scrollTo(((Number) centroid.first).floatValue(), ((Number) centroid.second).floatValue(), 2);
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                TouchTracker touchTracker = activity.touches;
                if (touchTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("touches");
                    throw null;
                }
                // A system cancel hands cleanup to the tracker, which receives no position.
                touchTracker.cancel();
            }
        }
        return true;
    }
}
