/*
 * Counts started and resumed activities and sends lifecycle events to one registry when a count
 * crosses zero. pauseSent and stopSent record whether pause and stop were the last events
 * delivered, so start or resume is sent only after its opposite. The activity callbacks and the
 * delayed runnable all run on the main looper, so the counts need no locking.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The process lifecycle: started while any activity is started, resumed while any is resumed.
 * Pause and stop are sent 700 ms after the last activity pauses (DeferredActionRunnable kind 9),
 * so a configuration change does not stop the process.
 */
public final class ProcessLifecycle implements Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();

    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DeferredActionRunnable delayedPause = new DeferredActionRunnable(this, (byte) 9);
    public int startedCount;
    public int resumedCount;
    /**
     * Both flags start true, so the first start and resume after attach are delivered.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public Application application;

    /**
     * Starts following the application's activities; later calls for it do nothing. Another
     * application (a test's new one) starts again from a fresh lifecycle.
     */
    public void attach(Application application) {
        if (this.application == application) {
            return;
        }
        this.application = application;
        registry.reset();
        startedCount = 0;
        resumedCount = 0;
        pauseSent = true;
        stopSent = true;
        // ON_CREATE is sent once for each attached application, before any activity callback can
        // arrive.
        registry.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Example: a rotation pauses, stops and restarts the activity within 700 ms. The stop
        // sends nothing because pauseSent is still false, so stopSent stays false and this start
        // also sends nothing.
        if (startedCount == 1 && stopSent) {
            registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            stopSent = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        if (resumedCount == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                pauseSent = false;
            } else {
                // A resume within 700 ms cancels the pending pause, so neither a pause nor a
                // resume is sent.
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
        if (resumedCount == 0) {
            // Only the last pause is delayed. With two resumed activities, one pausing leaves the
            // count at one and nothing is posted.
            handler.postDelayed(delayedPause, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // While a pause is still pending, the stop is left to the delayed runnable.
        if (startedCount == 0 && pauseSent) {
            registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
