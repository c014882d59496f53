/*
 * A lifecycle observer attached to the process when it is constructed. On each start it turns the
 * manager's network on and launches a LicenseTask of kind 2 on the app scope. On stop it turns the
 * network off, and it ignores other events.
 */
package unnamed;

import android.app.Application;

/**
 * Follows the process lifecycle: the tablet wants the network while the app is in the foreground;
 * in the background it keeps listening only while a session is active.
 */
public final class AppStartupCallback implements LifecycleObserver {
    public final Application application;

    public AppStartupCallback(Application application) {
        this.application = application;
        // Registered from Application.onCreate, before any activity starts.
        ProcessLifecycle.INSTANCE.attach(application);
    }

    @Override
    public void onStateChanged(LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            // The graph is looked up on each event rather than kept in a field.
            AppContainer graph = AppContainer.of(application);
            graph.ixreDexManager.setNetworkEnabled(true);
            // The licence is checked online again when it is due (the rule is in revalidate).
            Dispatch.launch(graph.appScope, null, new LicenseTask(graph.licenses, null, null, (byte) 2), 3);
        } else if (event == LifecycleEvent.ON_STOP) {
            // Stop only passes false; the rule for an active session is not applied here.
            AppContainer.of(application).ixreDexManager.setNetworkEnabled(false);
        }
    }
}
