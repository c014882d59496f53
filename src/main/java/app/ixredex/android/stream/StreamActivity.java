/*
 * Runs a full-screen remote stream view. It builds a black FrameLayout holding a Stage around a
 * SurfaceView, a cursor overlay, and three hidden labels, then turns touch, mouse and key input
 * into ToolEvent objects. Every event goes through sendInput, which forwards it as a key/value map
 * over the manager's active ScreenSession only when that session is accepted, streaming and not
 * closing. Held keys, mouse buttons and touch state are tracked in fields, so releaseAllInputs can
 * send matching release events on pause, on stop and when focus is lost. onStart attaches a
 * StageListener to the shared IxreDexManager and copies the device scale into the touch tracker,
 * and onStop detaches the listener.
 */
package app.ixredex.android.stream;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ixredex.android.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityLambda;
import unnamed.Api30SystemBarsPolicy;
import unnamed.Api35SystemBarsPolicy;
import unnamed.AppContainer;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.ConfigChangeRunnable;
import unnamed.ContentRectListener;
import unnamed.ContextHolder;
import unnamed.CursorView;
import unnamed.Dispatch;
import unnamed.EventSinkReference;
import unnamed.FlagsValue;
import unnamed.GenericMotionListener;
import unnamed.HitResult;
import unnamed.HitTester;
import unnamed.InputEventType;
import unnamed.KeyMappings;
import unnamed.LayoutChangeListener;
import unnamed.LazyValue;
import unnamed.MapBuilder;
import unnamed.PairValue;
import unnamed.IxreDexManager;
import unnamed.ScreenSession;
import unnamed.Stage;
import unnamed.StageListener;
import unnamed.StreamBlock;
import unnamed.StreamTouchListener;
import unnamed.SurfaceCallback;
import unnamed.SystemBarsPolicy;
import unnamed.ToolEvent;
import unnamed.TouchTracker;
import unnamed.WindowAttributesCompat;
import unnamed.WindowInsetsSetup;

public final class StreamActivity extends BaseActivity {
    public static final Object stateLock = new Object();
    /**
     * Set in onCreate. Each later read copies a field into a local and runs the
     * Checks.throwUninitialized guard on it.
     */
    public SurfaceView surfaceView;
    public Stage stage;
    public CursorView cursor;
    public TextView watermarkView;
    public TextView statsView;
    public TextView hintView;
    /**
     * Built in onCreate; releaseAllInputs resets it, and onStart updates its scale.
     */
    public TouchTracker touches;
    public PairValue viewSize;
    /**
     * Resolved on first use; getViewModel casts the result to IxreDexManager.
     */
    public final LazyValue viewModelLazy = new LazyValue(new ActivityLambda(this, (byte) 0));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a protocol key code to the modifier flags it was pressed with. handleKeyEvent fills and
     * trims the map; releaseAllInputs sends an up for each remaining entry and then empties it. A
     * repeated press of the same key overwrites its entry, so each key appears at most once.
     */
    public final HashMap<Integer, Long> pressedKeys = new HashMap<>();
    /**
     * Normalized position of the last pointer event sent, starting at the centre (0.5, 0.5).
     * releaseAllInputs uses it for UP and RIGHT_UP, since it has no event coordinates of its own.
     */
    public HitResult lastPosition = new HitResult(0.5d, 0.5d);
    /**
     * Mouse button bitmask from the previous motion event. handleMotionEvent uses it to find which
     * buttons went down or up.
     */
    public int lastButtonState;
    /**
     * When set, releaseAllInputs sends a final UP; releaseAllInputs also clears it.
     */
    public boolean touchActive;
    public long lastEventTime;
    /**
     * True from a sent DOWN (primary) or RIGHT_DOWN (secondary) until the matching up, which keeps
     * presses and releases paired.
     */
    public boolean primaryPressed;
    public boolean secondaryPressed;

    public StreamActivity() {
        Integer zero = 0;
        // The size pair starts as (0, 0).
        this.viewSize = new PairValue(zero, zero);
    }

    public final IxreDexManager getViewModel() {
        return (IxreDexManager) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for this activity's whole lifetime.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On SDK 30 and above, the window attributes are copied, adjusted, and written back with
        // setAttributes, because changing the copy alone does not update the window.
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            WindowAttributesCompat.applyDefaults(attributes);
            window.setAttributes(attributes);
        }
        WindowInsetsSetup.setDecorFitsSystemWindows(getWindow(), false);
        this.surfaceView = new SurfaceView(this);
        SurfaceView surface = this.surfaceView;
        // The field was just assigned, so this guard cannot fire here. throwUninitialized names
        // the field, and throw null ends the branch in case it returns.
        if (surface == null) {
            Checks.throwUninitialized("surface");
            throw null;
        }
        this.stage = new Stage(this, surface);
        this.stage.setContentDescription(getString(R.string.stream_surface_description));
        this.cursor = new CursorView(this);
        // Converts the dp sizes below to pixels. At density 2.0, the 16 dp inset becomes 32 px and
        // the stats padding of 10 by 8 dp becomes 20 by 16 px.
        float density = getResources().getDisplayMetrics().density;
        TextView watermark = new TextView(this);
        watermark.setText(getString(R.string.stream_watermark));
        // Alpha 140 out of 255 makes the text white at about 55% opacity.
        watermark.setTextColor(Color.argb(140, 255, 255, 255));
        watermark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        watermark.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        watermark.setShadowLayer(4.0f, 0.0f, 1.0f, Color.argb(160, 0, 0, 0));
        // All three labels start GONE and take no space until other code shows them.
        watermark.setVisibility(View.GONE);
        this.watermarkView = watermark;
        TextView stats = new TextView(this);
        stats.setTextColor(Color.WHITE);
        stats.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        stats.setTypeface(Typeface.MONOSPACE);
        // Stats lines are right-aligned.
        stats.setGravity(Gravity.END);
        stats.setPadding((int) (10.0f * density), (int) (8.0f * density), (int) (10.0f * density), (int) (8.0f * density));
        GradientDrawable statsBackground = new GradientDrawable();
        statsBackground.setCornerRadius(10.0f * density);
        // A rounded, translucent black panel behind the stats text, with a 10 dp corner radius.
        statsBackground.setColor(Color.argb(140, 0, 0, 0));
        stats.setBackground(statsBackground);
        stats.setVisibility(View.GONE);
        this.statsView = stats;
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        hint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        hint.setPadding((int) (18.0f * density), (int) (10.0f * density), (int) (18.0f * density), (int) (10.0f * density));
        GradientDrawable hintBackground = new GradientDrawable();
        hintBackground.setCornerRadius(22.0f * density);
        hintBackground.setColor(Color.argb(200, 20, 20, 24));
        hint.setBackground(hintBackground);
        hint.setVisibility(View.GONE);
        this.hintView = hint;
        // Children are added in the order stage, cursor, watermark, stats, hint. FrameLayout draws
        // later children on top, so the cursor covers the stage and the labels cover both.
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        Stage stageChild = this.stage;
        if (stageChild == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        root.addView(stageChild, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        CursorView cursorView = this.cursor;
        if (cursorView == null) {
            Checks.throwUninitialized("cursor");
            throw null;
        }
        root.addView(cursorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // One 16 dp margin is shared by all three labels and passed to the content-rect listener.
        int inset = (int) (16.0f * density);
        TextView watermarkChild = this.watermarkView;
        if (watermarkChild == null) {
            Checks.throwUninitialized("watermark");
            throw null;
        }
        // The watermark sits in the bottom-end corner, inset by 16 dp.
        FrameLayout.LayoutParams watermarkParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        watermarkParams.setMargins(inset, inset, inset, inset);
        root.addView(watermarkChild, watermarkParams);
        TextView statsChild = this.statsView;
        if (statsChild == null) {
            Checks.throwUninitialized("statsView");
            throw null;
        }
        // The stats sit in the top-end corner.
        FrameLayout.LayoutParams statsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        statsParams.setMargins(inset, inset, inset, inset);
        root.addView(statsChild, statsParams);
        TextView hintChild = this.hintView;
        if (hintChild == null) {
            Checks.throwUninitialized("hint");
            throw null;
        }
        // The hint is centred at the bottom; the 48 dp bottom margin raises it above the lower
        // edge.
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintParams.setMargins(inset, inset, inset, (int) (48.0f * density));
        root.addView(hintChild, hintParams);
        setContentView(root);
        Stage rectStage = this.stage;
        if (rectStage == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        // Receives the root and the inset, so it can act on the overlay layout whenever the
        // stage's content rect changes.
        rectStage.setOnContentRectChanged(new ContentRectListener(this, root, inset, (byte) 2));
        root.addOnLayoutChangeListener(new LayoutChangeListener(this));
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView == null) {
            Checks.throwUninitialized("surface");
            throw null;
        }
        // The holder callback is registered after the view tree is set.
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        HitTester hitTester = new HitTester(this, (byte) 6);
        // The tracker emits the events it builds through this sink, and maps view points through
        // hitTester.
        EventSinkReference eventSink = new EventSinkReference(1, this, StreamActivity.class, "send", "send(Lapp/ixredex/protocol/InputEvent;)V", 0, (byte) 4);
        TouchTracker touchTracker = new TouchTracker(hitTester, eventSink, new ContextHolder(this, (byte) 8));
        // Both hooks are set before the tracker is stored and before any touch listener is
        // installed, so the first touch finds them ready.
        touchTracker.listener = new StageListener(this, (byte) 1);
        touchTracker.resetListener = new ActivityLambda(this, (byte) 1);
        this.touches = touchTracker;
        View touchStage = this.stage;
        if (touchStage == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        // Touch goes to StreamTouchListener; mouse and hover go to GenericMotionListener on the
        // next call.
        touchStage.setOnTouchListener(new StreamTouchListener(this));
        View motionStage = this.stage;
        if (motionStage == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        motionStage.setOnGenericMotionListener(new GenericMotionListener(this));
        View pointerStage = this.stage;
        if (pointerStage == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        // The system pointer is hidden over the stage, leaving only the CursorView drawing.
        pointerStage.setPointerIcon(PointerIcon.getSystemIcon(this, PointerIcon.TYPE_NULL));
        // Called here, and again whenever the window gains focus or the configuration changes.
        updateSystemBars();
        // Registered with this activity as lifecycle owner, so the callback is tied to the
        // activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(new BackPressCallback(this, (byte) 2), this);
        // Started last, once the views, input wiring and system bars are ready.
        Dispatch.launch(AppContainer.lifecycleScope(this), null, new StreamBlock(this, null, (byte) 3), 3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The manager keeps this listener only between onStart and onStop.
        getViewModel().stageListener = new StageListener(this, (byte) 0);
        TouchTracker touchTracker = this.touches;
        if (touchTracker == null) {
            Checks.throwUninitialized("touches");
            throw null;
        }
        // Read again on every start, so the scale follows the current device info.
        touchTracker.scale = (float) getViewModel().getDeviceInfo().scale;
    }

    @Override
    public final void onStop() {
        getViewModel().stageListener = null;
        // Releases held input while the listener is detached and the session may still be active.
        releaseAllInputs();
        super.onStop();
    }

    @Override
    public final void onPause() {
        // Also releases on pause, so nothing stays held while the activity is in the background.
        releaseAllInputs();
        super.onPause();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the stream does not use, such as BACK, fall through to super and keep their normal
        // Android behaviour.
        return handleKeyEvent(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return handleKeyEvent(event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateSystemBars();
        } else {
            // Losing focus releases everything, because key and button releases that happen
            // elsewhere are not delivered to this activity.
            releaseAllInputs();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSystemBars();
        // Posted to the main handler, so it runs after this callback and the bar update have
        // finished.
        this.mainHandler.post(new ConfigChangeRunnable(this, (byte) 0));
    }

    public final void updateSystemBars() {
        Window window = getWindow();
        View decor = getWindow().getDecorView();
        ContextHolder contextHolder = new ContextHolder(decor);
        // SDK 35 and above uses Api35SystemBarsPolicy; SDK 30 to 34 uses Api30SystemBarsPolicy
        // with 1. Anything lower also uses Api30SystemBarsPolicy, but with 0. prepare is always
        // called before apply.
        SystemBarsPolicy systemBarsPolicy = Build.VERSION.SDK_INT >= 35 ? new Api35SystemBarsPolicy(window, contextHolder, (byte) 1) : Build.VERSION.SDK_INT >= 30 ? new Api30SystemBarsPolicy(window, contextHolder, (byte) 1) : new Api30SystemBarsPolicy(window, contextHolder, (byte) 0);
        systemBarsPolicy.prepare();
        systemBarsPolicy.apply();
    }

    // Translates mouse button transitions into press/release events, and hover/drag into move/drag events
    public final void handleMotionEvent(MotionEvent event) {
        // The press lookup passes true to hitTest only while a button is already held; the release
        // lookup below always passes true.
        boolean hasButton = this.primaryPressed || this.secondaryPressed;
        Stage stage = this.stage;
        if (stage == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        HitResult pt = stage.hitTest(event.getX(), event.getY(), hasButton);
        int state = event.getButtonState();
        // Edge detection on the button bitmask. With last 0 and state BUTTON_PRIMARY, pressed is
        // BUTTON_PRIMARY and released is 0. On the next event with state 0, released becomes
        // BUTTON_PRIMARY.
        int pressed = ~this.lastButtonState & state;
        int released = this.lastButtonState & (~state);
        // Stored before anything is sent, so the next event compares against this one.
        this.lastButtonState = state;
        // Presses are only sent when the hit test returns a point.
        if (pt != null) {
            // A MOVE precedes DOWN so the remote pointer is at the press point first. The flag
            // check prevents a duplicate DOWN.
            if (!((pressed & MotionEvent.BUTTON_PRIMARY) == 0 || this.primaryPressed)) {
                sendInput(new ToolEvent(InputEventType.MOVE, pt.x, pt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                sendInput(new ToolEvent(InputEventType.DOWN, pt.x, pt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                this.primaryPressed = true;
            }
            // A secondary press sends RIGHT_DOWN with no MOVE before it.
            if (!((pressed & MotionEvent.BUTTON_SECONDARY) == 0 || this.secondaryPressed)) {
                sendInput(new ToolEvent(InputEventType.RIGHT_DOWN, pt.x, pt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                this.secondaryPressed = true;
            }
        }
        Stage releaseStage = this.stage;
        if (releaseStage == null) {
            Checks.throwUninitialized("stage");
            throw null;
        }
        // A second hit test for releases, with its own result, which also serves the drag and
        // cleanup steps below.
        HitResult releasePt = releaseStage.hitTest(event.getX(), event.getY(), true);
        if (releasePt != null) {
            // An UP is only sent when a DOWN was sent first, so stray releases are dropped.
            if (!((released & MotionEvent.BUTTON_PRIMARY) == 0 || !this.primaryPressed)) {
                sendInput(new ToolEvent(InputEventType.UP, releasePt.x, releasePt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                this.primaryPressed = false;
            }
            if (!((released & MotionEvent.BUTTON_SECONDARY) == 0 || !this.secondaryPressed)) {
                sendInput(new ToolEvent(InputEventType.RIGHT_UP, releasePt.x, releasePt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                this.secondaryPressed = false;
            }
        }
        // On a move or hover move, a held primary button sends DRAG, otherwise MOVE is sent.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE || event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE) {
            if (this.primaryPressed) {
                // A drag uses the release-style point and also shows the cursor there.
                if (releasePt != null) {
                    sendInput(new ToolEvent(InputEventType.DRAG, releasePt.x, releasePt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                    showCursorAt(releasePt);
                }
            } else if (pt != null) {
                sendInput(new ToolEvent(InputEventType.MOVE, pt.x, pt.y, 0.0d, 0.0d, null, null, null, null, 1016));
                showCursorAt(pt);
            }
        }
        // On up or cancel, outstanding ups are sent and all button state is reset, so the next
        // gesture starts clean.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Buttons already released at 521 or 525 are false by now, so no up is sent twice.
            if (this.primaryPressed && releasePt != null) {
                sendInput(new ToolEvent(InputEventType.UP, releasePt.x, releasePt.y, 0.0d, 0.0d, null, null, null, null, 1016));
            }
            if (this.secondaryPressed && releasePt != null) {
                sendInput(new ToolEvent(InputEventType.RIGHT_UP, releasePt.x, releasePt.y, 0.0d, 0.0d, null, null, null, null, 1016));
            }
            this.primaryPressed = false;
            this.secondaryPressed = false;
            this.lastButtonState = 0;
        }
    }

    public final void showCursorAt(HitResult position) {
        CursorView cursorView = this.cursor;
        if (cursorView == null) {
            Checks.throwUninitialized("cursor");
            throw null;
        }
        // visibleUntil uses the uptimeMillis clock; at uptime 10000 it becomes 10300.
        cursorView.position = position;
        cursorView.visibleUntil = SystemClock.uptimeMillis() + 300L;
        // Redraw now and once more shortly after the 300 ms mark
        cursorView.invalidate();
        // 320 ms is 20 ms past the 300 ms deadline.
        cursorView.postInvalidateDelayed(320L);
    }

    // Releases every key and button still held so the remote side is not left with stuck input
    public final void releaseAllInputs() {
        TouchTracker touchTracker = this.touches;
        if (touchTracker == null) {
            Checks.throwUninitialized("touches");
            throw null;
        }
        // The touch tracker is reset first, before the key and button releases are sent.
        touchTracker.reset();
        // One event is sent per entry in pressedKeys.
        for (Map.Entry<Integer, Long> entry : this.pressedKeys.entrySet()) {
            // Each held key gets a KEY_UP, and each held modifier a FLAGS_CHANGED, with flags 0,
            // since the modifiers at release time are unknown.
            sendInput(new ToolEvent(KeyMappings.modifierKeys.containsValue(entry.getKey()) ? InputEventType.FLAGS_CHANGED : InputEventType.KEY_UP, 0.0d, 0.0d, 0.0d, 0.0d, Integer.valueOf(entry.getKey().intValue()), 0L, null, null, 920));
        }
        // Emptied only after the loop, because removing entries while iterating the entry set
        // would throw ConcurrentModificationException.
        this.pressedKeys.clear();
        HitResult pt = this.lastPosition;
        // One UP covers both an active touch and a held primary button, sent at lastPosition.
        if (this.touchActive || this.primaryPressed) {
            sendInput(new ToolEvent(InputEventType.UP, pt.x, pt.y, 0.0d, 0.0d, null, null, null, null, 1016));
        }
        if (this.secondaryPressed) {
            sendInput(new ToolEvent(InputEventType.RIGHT_UP, pt.x, pt.y, 0.0d, 0.0d, null, null, null, null, 1016));
        }
        // Everything is cleared even when no session sent the events, so a later gesture starts
        // fresh.
        this.touchActive = false;
        this.primaryPressed = false;
        this.secondaryPressed = false;
        this.lastButtonState = 0;
    }

    public final void sendInput(ToolEvent event) {
        InputEventType type = event.type;
        // Key and flag events carry 0, 0 coordinates, so only pointer events move lastPosition.
        if (type != InputEventType.KEY_DOWN && type != InputEventType.KEY_UP && type != InputEventType.FLAGS_CHANGED) {
            this.lastPosition = new HitResult(event.x, event.y);
        }
        IxreDexManager manager = getViewModel();
        ScreenSession session;
        // Only the read of activeConnection is guarded by the lock; the checks and the send below
        // use the local reference outside it.
        synchronized (manager.lock) {
            session = manager.activeConnection;
        }
        // Input is only forwarded over an accepted session with a live stream that is not closing
        if (session != null && session.accepted && session.currentStream != null && !session.closing.get()) {
            Long flags = event.flags;
            FlagsValue packedFlags;
            // Flags are wrapped in FlagsValue only when present; otherwise the field is null and
            // left out.
            if (flags != null) {
                packedFlags = new FlagsValue(flags.longValue());
            } else {
                packedFlags = null;
            }
            // clicks is always null here, so it is never included.
            PairValue[] fields = new PairValue[10];
            fields[0] = new PairValue("kind", event.type.label);
            fields[1] = new PairValue("x", event.x);
            fields[2] = new PairValue("y", event.y);
            fields[3] = new PairValue("dx", event.dx);
            fields[4] = new PairValue("dy", event.dy);
            fields[5] = new PairValue("keyCode", event.keyCode);
            fields[6] = new PairValue("flags", packedFlags);
            fields[7] = new PairValue("scrollPhase", event.scrollPhase);
            fields[8] = new PairValue("momentumPhase", event.momentumPhase);
            fields[9] = new PairValue("clicks", null);
            MapBuilder builder = new MapBuilder();
            // For a MOVE built in handleMotionEvent, keyCode, flags and both phases are null, so
            // the payload holds only kind, x, y, dx and dy.
            for (int i = 0; i < 10; i++) {
                PairValue field = fields[i];
                String key = (String) field.first;
                Object value = field.second;
                // Absent values are left out of the payload
                if (value != null) {
                    builder.entries.put(key, value);
                }
            }
            // Sent with 80 as the packet type argument and the built map as the payload.
            session.sendPacket(80, builder.build());
        }
    }

    // System keys stay with Android; mapped keys are sent with their modifier flags
    public final boolean handleKeyEvent(KeyEvent event) {
        boolean consumed;
        // Returning false for these keys leaves them to super in onKeyDown and onKeyUp.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_APP_SWITCH:
                return false;
            default:
                // The modifier table is checked before the general key table, so a key in both
                // maps to its modifier code.
                Integer protocolKey = KeyMappings.modifierKeys.get(event.getKeyCode());
                if (protocolKey == null) {
                    protocolKey = KeyMappings.keyCodes.get(Integer.valueOf(event.getKeyCode()));
                }
                if (protocolKey != null) {
                    int metaState = event.getMetaState();
                    int keyCode = event.getKeyCode();
                    long modifiers = 0;
                    // Each Android meta state (Shift, Ctrl, Alt, Meta, Caps Lock, Fn) sets one
                    // protocol bit. Example: Shift+Ctrl gives 131072|262144 = 393216.
                    if ((metaState & KeyEvent.META_SHIFT_ON) != 0) {
                        // 0 | 131072 is simply 131072; later bits are ORed on top of it.
                        modifiers = 0 | 131072;
                    }
                    if ((metaState & KeyEvent.META_CTRL_ON) != 0) {
                        modifiers |= 262144;
                    }
                    if ((metaState & KeyEvent.META_ALT_ON) != 0) {
                        modifiers |= 524288;
                    }
                    if ((metaState & KeyEvent.META_META_ON) != 0) {
                        modifiers |= 1048576;
                    }
                    if ((metaState & KeyEvent.META_CAPS_LOCK_ON) != 0) {
                        modifiers |= 65536;
                    }
                    if ((metaState & KeyEvent.META_FUNCTION_ON) != 0) {
                        modifiers |= 8388608;
                    }
                    // Codes 19 to 22 are KEYCODE_DPAD_UP, DOWN, LEFT and RIGHT. For example,
                    // DPAD_LEFT with Shift gives 131072 | 2097152 = 2228224.
                    if (KeyMappings.extendedKeys.contains(keyCode) || 19 <= keyCode && keyCode < 23) {
                        modifiers |= 2097152;
                    }
                    // Modifier keys send FLAGS_CHANGED on both press and release. Any action other
                    // than down and up gives null and the event is not consumed.
                    InputEventType type = KeyMappings.modifierKeys.containsKey(Integer.valueOf(event.getKeyCode())) ? InputEventType.FLAGS_CHANGED : event.getAction() == KeyEvent.ACTION_DOWN ? InputEventType.KEY_DOWN : event.getAction() == KeyEvent.ACTION_UP ? InputEventType.KEY_UP : null;
                    // Key events send zero coordinates, the protocol key code, and the packed
                    // modifiers as flags.
                    ToolEvent data = type != null ? new ToolEvent(type, 0.0d, 0.0d, 0.0d, 0.0d, protocolKey, Long.valueOf(modifiers), null, null, 920) : null;
                    if (data != null) {
                        // pressedKeys records the press flags under the protocol key and drops the
                        // entry on release. Any other ordinal leaves the map unchanged, and the
                        // event is still sent.
                        Integer pressedCode = data.keyCode;
                        switch (data.type.ordinal()) {
                            case 8:
                                this.pressedKeys.put(pressedCode, Long.valueOf(data.flags != null ? data.flags.longValue() : 0L));
                                break;
                            case 9:
                                this.pressedKeys.remove(pressedCode);
                                break;
                            // A modifier is held from its press to its release.
                            case 10:
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    this.pressedKeys.put(pressedCode, Long.valueOf(data.flags != null ? data.flags.longValue() : 0L));
                                } else {
                                    this.pressedKeys.remove(pressedCode);
                                }
                                break;
                        }
                        // The map is updated before sending, so a releaseAllInputs call triggered
                        // by this send sees the current held set.
                        sendInput(data);
                        consumed = true;
                    } else {
                        consumed = false;
                    }
                } else {
                    consumed = false;
                }
                // Only events that produced data are consumed. Unmapped keys and actions other
                // than down and up go on to super.
                if (consumed) {
                    return true;
                }
                return false;
        }
    }
}
