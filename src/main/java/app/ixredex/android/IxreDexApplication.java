/*
 * Sets up a lazily computed value for the whole process and, once the application is created,
 * registers a startup callback with the process-wide lifecycle registry.
 */
package app.ixredex.android;

import android.app.Application;

import unnamed.ProcessLifecycle;
import unnamed.AppStartupCallback;
import unnamed.AppLambda;
import unnamed.LazyValue;

public final class IxreDexApplication extends Application {
    public final LazyValue graph = new LazyValue(new AppLambda(this, (byte) 14));

    @Override
    public final void onCreate() {
        super.onCreate();
        ProcessLifecycle.INSTANCE.registry.addObserver(new AppStartupCallback(this));
    }
}
