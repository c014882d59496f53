/*
 * An Activity that feeds its own callbacks into a LifecycleRegistry, a BackDispatcher and a lazily
 * made coroutine scope. Events that start a state are sent after super, and those that end one are
 * sent before super, so observers see the activity as live throughout. Destruction cancels the
 * scope and drops all back callbacks before the platform's own teardown.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's activity base: drives its lifecycle registry, routes system back to its dispatcher
 * and gives a coroutine scope that ends with the activity.
 */
public class BaseActivity extends Activity {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();
    private final BackDispatcher backDispatcher = new BackDispatcher();
    private CoroutineScope lifecycleScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Sent before super, so observers react while the activity has not yet paused.
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The event is sent first, then the scope is cancelled and the callbacks are dropped. The
        // scope field is not reset, so a later call to getLifecycleScope returns the cancelled
        // scope.
        lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        if (lifecycleScope != null) {
            CoroutineScopeKt.cancel(lifecycleScope, null);
        }
        backDispatcher.clear();
        super.onDestroy();
    }

    public BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        // Falls back to the platform's back handling, which normally finishes the activity, only
        // when no enabled callback took the press.
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** A main-thread scope cancelled when the activity is destroyed. */
    public CoroutineScope getLifecycleScope() {
        // The scope is made on first use, so an activity that never asks for one never makes one.
        if (lifecycleScope == null) {
            // A SupervisorJob means one failed child does not cancel its siblings; the immediate
            // main dispatcher runs work at once when already on the main thread.
            lifecycleScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return lifecycleScope;
    }
}
