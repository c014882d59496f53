/*
 * Routes a view's non-touch pointer events to the stream activity. Hover and button events go to
 * handleMotionEvent. Scroll events are hit-tested against the activity's stage and sent as a
 * SCROLL ToolEvent at the hit point. Returning true consumes an event, while false leaves it to
 * the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import app.ixredex.android.stream.StreamActivity;

/**
 * Mouse events that are not touches: hover and button changes go to the stream view, the wheel
 * scrolls the Mac (16 points a notch, up and left positive as on the Mac).
 */
public final class GenericMotionListener implements View.OnGenericMotionListener {
    public final StreamActivity activity;

    public GenericMotionListener(StreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGenericMotion(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_BUTTON_PRESS:
            case MotionEvent.ACTION_BUTTON_RELEASE:
                // Consumed, so a secondary button press does not turn into Back.
                activity.handleMotionEvent(event);
                return true;
            case MotionEvent.ACTION_SCROLL: {
                // The true argument is passed straight to hitTest; a null hit drops the scroll,
                // but the event is still consumed.
                HitResult hit = activity.stage.hitTest(event.getX(), event.getY(), true);
                if (hit != null) {
                    // Android's horizontal axis is positive to the right, so it is negated. One
                    // notch right (1.0) sends dx -16, and one notch up (vertical 1.0) sends dy 16.
                    double dx = -16.0d * event.getAxisValue(MotionEvent.AXIS_HSCROLL);
                    double dy = 16.0d * event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    // The coordinates come from the hit result, not from the raw event position.
                    activity.sendInput(new ToolEvent(InputEventType.SCROLL, hit.x, hit.y, dx, dy, null, null, null, null,
                            0));
                }
                return true;
            }
            // Any other action is left unconsumed.
            default:
                return false;
        }
    }
}
