/*
 * Styles the system bars edge to edge, then shows the main content in a ComposeHost and starts a
 * StartBlock through Dispatch.launch in the activity's lifecycle scope. Screen keep-on is handled
 * in one place: setScreenTimeout adds FLAG_KEEP_SCREEN_ON and schedules hideScreenRunnable on the
 * main handler, while onPause cancels it and clears the flag. User interaction restarts a
 * ten-minute timeout only while the license is unlocked and the manager is idle, and each resume
 * refreshes the manager's device info.
 */
package app.ixredex.android;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.ActionRef;
import unnamed.Api28Styler;
import unnamed.Api29Styler;
import unnamed.Api30Styler;
import unnamed.Api35Styler;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.Checks;
import unnamed.ComposeHost;
import unnamed.DeferredActionRunnable;
import unnamed.Dispatch;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeSetup;
import unnamed.IdleStatus;
import unnamed.LayoutDefaults;
import unnamed.LicenseState;
import unnamed.LifecycleOwnerLookup;
import unnamed.MainContent;
import unnamed.SavedStateOwnerLookup;
import unnamed.DarkModeDetector;
import unnamed.StartBlock;
import unnamed.StyleProbeView;
import unnamed.SystemBarStyle;
import unnamed.SystemBarStyler;
import unnamed.ViewModelStoreOwnerLookup;

public final class MainActivity extends BaseActivity {
    /**
     * Main-looper handler that runs hideScreenRunnable. Every post of the runnable is preceded by
     * removeCallbacks, so no more than one delayed run is ever pending.
     */
    public final Handler mainHandler;
    public final DeferredActionRunnable hideScreenRunnable;

    public MainActivity() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.hideScreenRunnable = new DeferredActionRunnable(this, (byte) 8);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // System bar styling is set up before the content is created
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, new DarkModeDetector((byte) 17));
        SystemBarStyle navigationBarStyle = new SystemBarStyle(EdgeToEdge.lightScrim, EdgeToEdge.darkScrim, new DarkModeDetector((byte) 17));
        View decorView = getWindow().getDecorView();
        // The styler is cached in the static EdgeToEdge.styler and chosen by SDK level only the
        // first time. For example, SDK 33 fails the 35 test, passes the 30 test, and gets an
        // Api30Styler that later activities reuse.
        SystemBarStyler styler = EdgeToEdge.styler;
        if (styler == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                styler = new Api35Styler();
            } else if (sdk >= 30) {
                styler = new Api30Styler();
            } else if (sdk >= 29) {
                styler = new Api29Styler();
            } else if (sdk >= 28) {
                styler = new Api28Styler();
            } else {
                styler = new SystemBarStyler();
            }
            EdgeToEdge.styler = styler;
        }
        EdgeToEdgeSetup setup = new EdgeToEdgeSetup(styler, statusBarStyle, navigationBarStyle, this, decorView, (byte) 1);
        ViewGroup decorGroup = (ViewGroup) decorView;
        // A hidden probe view is added once, unless a child already carries a styler tag
        int index = 0;
        // Scans the decor's children and adds a probe only when none is tagged with a
        // SystemBarStyler, so a decor view holds at most one probe.
        while (true) {
            if (index >= decorGroup.getChildCount()) {
                Context context = decorGroup.getContext();
                View probe = new StyleProbeView(setup, context);
                // The styler tag is the marker the scan above looks for.
                probe.setTag(styler);
                // Gone: the probe takes no layout space and never draws.
                probe.setVisibility(View.GONE);
                probe.setWillNotDraw(true);
                decorGroup.addView(probe);
                break;
            }
            int next = index + 1;
            View child = decorGroup.getChildAt(index);
            // getChildAt returns null for an index it has no child for; the loop bound keeps the
            // index in range, so this branch only catches a child list that changes during the
            // scan.
            if (child == null) {
                throw new IndexOutOfBoundsException();
            }
            if (child.getTag() instanceof SystemBarStyler) {
                break;
            }
            index = next;
        }
        // The bar styles are applied to the window before super.onCreate, so they are in place
        // before any content is attached.
        setup.run();
        Window window = getWindow();
        styler.apply(window);
        super.onCreate(savedInstanceState);
        ActionRef content = new ActionRef(-1777756946, true, new MainContent(this, (byte) 0));
        // Looks at the first child of android.R.id.content. If it is already a ComposeHost, the
        // new content replaces its old content and no second host is added.
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHost host;
        if (existing instanceof ComposeHost) {
            host = (ComposeHost) existing;
        } else {
            host = null;
        }
        if (host != null) {
            host.setParentCompositionContext(null);
            host.setContent(content);
        } else {
            ComposeHost newHost = new ComposeHost(this);
            newHost.setParentCompositionContext(null);
            newHost.setContent(content);
            View decor = getWindow().getDecorView();
            // Each view-tree owner tag is set only when a lookup from the decor finds none, so
            // owners that are already present are kept. The tags go on before setContentView
            // attaches the new host.
            if (LifecycleOwnerLookup.find(decor) == null) {
                decor.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelStoreOwnerLookup.find(decor) == null) {
                decor.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SavedStateOwnerLookup.find(decor) == null) {
                decor.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(newHost, LayoutDefaults.contentParams);
        }
        Dispatch.launch(AppContainer.lifecycleScope(this), null, new StartBlock(this, null, (byte) 2), 3);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        AppContainer.of(this).ixreDexManager.refreshDeviceInfo();
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Both conditions must hold: the license flow's current value is unlocked and the manager
        // status equals IdleStatus.INSTANCE. Because setScreenTimeout first removes the pending
        // runnable, each touch restarts the countdown at 600000 ms, which is 10 minutes.
        if (((LicenseState) AppContainer.of(this).licenses.licenseFlow.getValue()).unlocked && Checks.equal(AppContainer.of(this).ixreDexManager.statusFlow.getValue(), IdleStatus.INSTANCE)) {
            setScreenTimeout(600000L);
        }
    }

    @Override
    public final void onPause() {
        // Cancelling before clearing the flag stops a delayed run from acting after the activity
        // has paused.
        this.mainHandler.removeCallbacks(this.hideScreenRunnable);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }

    // null keeps the screen on indefinitely, 0 releases it
    public final void setScreenTimeout(Long millis) {
        // The pending run is removed first, so only the latest call counts. With 600000 the flag
        // is added and the runnable is posted 600000 ms later. With null the flag is added and
        // nothing is scheduled, and with 0 the flag is cleared.
        this.mainHandler.removeCallbacks(this.hideScreenRunnable);
        if (!(millis != null && millis.longValue() == 0)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (millis != null) {
                this.mainHandler.postDelayed(this.hideScreenRunnable, millis.longValue());
                return;
            }
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
