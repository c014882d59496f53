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
    public final oh0 lifecycle = new oh0();
    private final BackDispatcher backDispatcher = new BackDispatcher();
    private CoroutineScope lifecycleScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.d(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.d(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.d(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.d(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.d(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.d(LifecycleEvent.ON_DESTROY);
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
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /** A main-thread scope cancelled when the activity is destroyed. */
    public CoroutineScope getLifecycleScope() {
        if (lifecycleScope == null) {
            lifecycleScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
        }
        return lifecycleScope;
    }
}
