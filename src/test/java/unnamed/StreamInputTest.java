/*
 * Checks how the stream view turns Android touch, mouse and key events into the input messages the
 * MacPeer receives. Each test starts from a "pro" stream opened by StreamRig. It builds
 * MotionEvents with event() and dispatches them to the stage view through finger() or mouse(), or
 * calls the activity's key callbacks directly. It then reads the resulting messages in order with
 * expect(). Positions are sent as fractions of the picture rectangle, so the centre kept in x and
 * y reads as 0.5, 0.5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.ixredex.android.stream.StreamActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamInputTest {
    /**
     * The rig and the view are rebuilt before every test; x and y hold the centre of the stage's
     * content rectangle in view pixels.
     */
    private StreamRig rig;
    private StreamActivity activity;
    private float x;
    private float y;

    @Before
    public void streaming() throws Exception {
        rig = new StreamRig("pro");
        activity = rig.openView();
        // The picture rectangle can only be read once the view is open, because it comes from the
        // activity's stage.
        Rect picture = activity.stage.contentRect;
        x = picture.exactCenterX();
        y = picture.exactCenterY();
    }

    @After
    public void endStream() throws Exception {
        // Closes the session of the shared rig, so that no stream outlives this test.
        StreamRig.end();
    }

    /** The next input event the Mac gets: kind, and the position when given. */
    private VariantHolder expect(String kind, double px, double py) throws Exception {
        // Frames of type 80 are read as JSON input messages, one per call, in the order the app
        // sent them. A negative px skips the position check, for messages whose position the test
        // does not fix. Coordinates are compared to within 0.01.
        VariantHolder event = rig.next(80).json();
        assertEquals(kind, event.requireString("kind"));
        if (px >= 0) {
            assertEquals(px, event.requireDouble("x"), 0.01);
            assertEquals(py, event.requireDouble("y"), 0.01);
        }
        return event;
    }

    private static MotionEvent event(int action, int source, int toolType, int buttons, float[]... points) {
        // Each array in points becomes one pointer. Pointer ids run 0, 1, … in array order, all
        // with the same tool type, and a third element, when present, sets the vertical scroll
        // axis, as the wheel test uses.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = toolType;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            if (points[i].length > 2) {
                coords[i].setAxisValue(MotionEvent.AXIS_VSCROLL, points[i][2]);
            }
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The arguments after coords are metaState 0, the
        // button state, x and y precision 1, device 0, no edge flags, the source and flags 0.
        return MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, buttons, 1, 1, 0, 0, source, 0);
    }

    private void finger(int action, float[]... points) {
        activity.stage.dispatchTouchEvent(event(action, InputDevice.SOURCE_TOUCHSCREEN, MotionEvent.TOOL_TYPE_FINGER,
                0, points));
    }

    private void mouse(int action, int buttons, float px, float py) {
        MotionEvent event = event(action, InputDevice.SOURCE_MOUSE, MotionEvent.TOOL_TYPE_MOUSE, buttons,
                new float[] {px, py});
        // Down, move and up go through the touch path, and every other action (hover, button press
        // and release) goes through the generic-motion path, matching how Android delivers each
        // mouse action.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            activity.stage.dispatchTouchEvent(event);
        } else {
            activity.stage.dispatchGenericMotionEvent(event);
        }
    }

    @Test
    public void aTapSendsMoveDownAndUpAtThePointInThePicture() throws Exception {
        Rect picture = activity.stage.contentRect;
        // The point lies a quarter across and three quarters down the picture, so the sent
        // coordinates must read 0.25 and 0.75 whatever the picture's size and offset.
        float px = picture.left + picture.width() * 0.25f;
        float py = picture.top + picture.height() * 0.75f;
        finger(MotionEvent.ACTION_DOWN, new float[] {px, py});
        finger(MotionEvent.ACTION_UP, new float[] {px, py});
        // A tap is sent as a move to the point, followed by down and up there.
        expect("move", 0.25, 0.75);
        expect("down", 0.25, 0.75);
        expect("up", 0.25, 0.75);
    }

    @Test
    public void fingersDragScrollRightClickAndLongPress() throws Exception {
        finger(MotionEvent.ACTION_DOWN, new float[] {x, y});
        finger(MotionEvent.ACTION_MOVE, new float[] {x + 60, y});
        finger(MotionEvent.ACTION_UP, new float[] {x + 60, y});
        expect("move", 0.5, 0.5);
        expect("down", 0.5, 0.5);
        // The 60-pixel move arrives as a drag, and the release must report the same x as the last
        // drag.
        double dragged = expect("drag", -1, -1).requireDouble("x");
        assertEquals(dragged, expect("up", -1, -1).requireDouble("x"), 1e-9);

        // Two fingers down and up at once: a right click between them.
        finger(MotionEvent.ACTION_DOWN, new float[] {x - 20, y});
        // OR-ing 1 shifted by ACTION_POINTER_INDEX_SHIFT marks pointer index 1, the second finger,
        // as the one going down.
        finger(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                new float[] {x - 20, y}, new float[] {x + 20, y});
        finger(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                new float[] {x - 20, y}, new float[] {x + 20, y});
        finger(MotionEvent.ACTION_UP, new float[] {x - 20, y});
        // The midpoint of x - 20 and x + 20 is the centre, hence 0.5, 0.5.
        expect("rightClick", 0.5, 0.5);

        // Two fingers moving together scroll, in points, then end the scroll.
        float scale = activity.touches.scale;
        finger(MotionEvent.ACTION_DOWN, new float[] {x - 20, y});
        finger(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                new float[] {x - 20, y}, new float[] {x + 20, y});
        finger(MotionEvent.ACTION_MOVE, new float[] {x - 20, y + 40}, new float[] {x + 20, y + 40});
        finger(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                new float[] {x - 20, y + 40}, new float[] {x + 20, y + 40});
        finger(MotionEvent.ACTION_UP, new float[] {x - 20, y + 40});
        // The gesture opens with a move, then a scroll with phase 1 that carries the distance,
        // then a scroll with phase 4 when the fingers lift.
        expect("move", -1, -1);
        VariantHolder scroll = expect("scroll", -1, -1);
        assertEquals(1L, scroll.requireLong("scrollPhase"));
        // The expected dy is the 40-pixel move divided by the scale read from the activity's touch
        // handler; for example, scale 2 gives 20.
        assertEquals((long) (40 / scale), (long) scroll.requireDouble("dy"));
        assertEquals(4L, expect("scroll", -1, -1).requireLong("scrollPhase"));

        // A finger held still right-clicks after 550 ms.
        finger(MotionEvent.ACTION_DOWN, new float[] {x, y});
        // Idling the main looper for 600 ms runs the delayed long-press action while the finger is
        // still down; the messages still open with a move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        finger(MotionEvent.ACTION_UP, new float[] {x, y});
        expect("move", 0.5, 0.5);
        expect("rightClick", 0.5, 0.5);
    }

    @Test
    public void mouseButtonsHoverAndWheel() throws Exception {
        // Hovering with no button pressed only moves the pointer.
        mouse(MotionEvent.ACTION_HOVER_MOVE, 0, x, y);
        expect("move", 0.5, 0.5);
        mouse(MotionEvent.ACTION_DOWN, MotionEvent.BUTTON_PRIMARY, x, y);
        mouse(MotionEvent.ACTION_MOVE, MotionEvent.BUTTON_PRIMARY, x + 10, y);
        mouse(MotionEvent.ACTION_UP, 0, x + 10, y);
        // A primary-button drag gives the same sequence as a finger drag: move, down, drag, up.
        expect("move", 0.5, 0.5);
        expect("down", 0.5, 0.5);
        expect("drag", -1, -1);
        expect("up", -1, -1);
        // The secondary button arrives as press and release actions on the generic path, and is
        // reported as rightDown and rightUp at the pointer.
        mouse(MotionEvent.ACTION_BUTTON_PRESS, MotionEvent.BUTTON_SECONDARY, x, y);
        mouse(MotionEvent.ACTION_BUTTON_RELEASE, 0, x, y);
        expect("rightDown", 0.5, 0.5);
        expect("rightUp", 0.5, 0.5);

        MotionEvent wheel = event(MotionEvent.ACTION_SCROLL, InputDevice.SOURCE_MOUSE, MotionEvent.TOOL_TYPE_MOUSE, 0,
                new float[] {x, y, 1});
        activity.stage.dispatchGenericMotionEvent(wheel);
        // A wheel step of 1 on the vertical axis must be sent as dy 16.
        assertEquals(16.0, expect("scroll", 0.5, 0.5).requireDouble("dy"), 1e-9);
    }

    @Test
    public void keysCarryTheirModifierFlags() throws Exception {
        // The shift key goes first, carrying its own meta state, and must be sent as flagsChanged
        // rather than as a key down.
        activity.onKeyDown(KeyEvent.KEYCODE_SHIFT_LEFT,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, KeyEvent.META_SHIFT_ON));
        activity.onKeyDown(KeyEvent.KEYCODE_A,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_SHIFT_ON));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0, 0));
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 0, KeyEvent.META_CTRL_ON));
        // The expected key codes and flags are those the app sends for these Android keys. A
        // shifted A must carry the same flag as shift alone, its release is checked only for its
        // key code, and Ctrl with the left arrow must carry two flag bits.
        VariantHolder shift = expect("flagsChanged", -1, -1);
        assertEquals(56L, shift.requireLong("keyCode"));
        assertEquals(1L << 17, shift.requireLong("flags"));
        VariantHolder a = expect("keyDown", -1, -1);
        assertEquals(0L, a.requireLong("keyCode"));
        assertEquals(1L << 17, a.requireLong("flags"));
        assertEquals(0L, expect("keyUp", -1, -1).requireLong("keyCode"));
        VariantHolder left = expect("keyDown", -1, -1);
        assertEquals(123L, left.requireLong("keyCode"));
        assertEquals(1L << 18 | 1L << 21, left.requireLong("flags"));
    }

    @Test
    public void heldKeysAndButtonsAreReleasedOnFocusLossAndPause() throws Exception {
        activity.onKeyDown(KeyEvent.KEYCODE_B, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 0, 0));
        mouse(MotionEvent.ACTION_DOWN, MotionEvent.BUTTON_PRIMARY, x, y);
        // Losing window focus while B and the primary button are held must release both. The queue
        // holds the presses first (keyDown, move, down), then the key release, then the button
        // release.
        activity.onWindowFocusChanged(false);
        expect("keyDown", -1, -1);
        expect("move", 0.5, 0.5);
        expect("down", 0.5, 0.5);
        // The forced key release carries no modifier flags.
        VariantHolder key = expect("keyUp", -1, -1);
        assertEquals(11L, key.requireLong("keyCode"));
        assertEquals(0L, key.requireLong("flags"));
        expect("up", 0.5, 0.5);

        mouse(MotionEvent.ACTION_BUTTON_PRESS, MotionEvent.BUTTON_SECONDARY, x, y);
        activity.onKeyDown(KeyEvent.KEYCODE_ALT_LEFT,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ALT_LEFT, 0, KeyEvent.META_ALT_ON));
        // Pausing the activity controller must release the held right button and the Alt modifier.
        // The messages are one flagsChanged for Alt going down, one clearing its flags, then
        // rightUp, and pressedKeys must end empty.
        rig.view.pause();
        expect("rightDown", 0.5, 0.5);
        expect("flagsChanged", -1, -1);
        VariantHolder alt = expect("flagsChanged", -1, -1);
        assertEquals(58L, alt.requireLong("keyCode"));
        assertEquals(0L, alt.requireLong("flags"));
        expect("rightUp", 0.5, 0.5);
        assertTrue(activity.pressedKeys.isEmpty());
    }
}
