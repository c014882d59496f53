package unnamed;

// NEEDS-MERGE: owned by UI
import android.app.Activity;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's activity base: a coroutine scope that ends with the activity, and back callbacks,
 * the last one added handling Back first.
 */
public class BaseActivity extends Activity {
    public final CoroutineScope lifecycleScope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    public final ArrayList<BackPressCallback> backCallbacks = new ArrayList<>();

    public BaseActivity getOnBackPressedDispatcher() {
        return this;
    }

    /** Adds callback for as long as owner lives. */
    public void addCallback(BackPressCallback callback, BaseActivity owner) {
        backCallbacks.add(callback);
    }

    @Override
    public void onBackPressed() {
        if (backCallbacks.isEmpty()) {
            super.onBackPressed();
        } else {
            backCallbacks.get(backCallbacks.size() - 1).handleOnBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        CoroutineScopeKt.cancel(lifecycleScope, null);
        backCallbacks.clear();
        super.onDestroy();
    }
}
