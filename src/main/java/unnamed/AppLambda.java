/*
 * One class serves as both a no-argument and a two-argument function. The no-argument call builds
 * a new container for kind 14 and otherwise asks the target PreferenceStore for the device name.
 * The two-argument call ignores its value and continuation, asks the target manager to update
 * listening and returns Unit.
 */
package unnamed;

import app.ixredex.android.IxreDexApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Small functions chosen by kind. 14 builds the app graph; 15 gives the tablet's name for the
 * licence activation; 16, a flow action, runs updateListening again on each licence state.
 */
public final class AppLambda implements Function0, Function2 {
    public final Object target;
    public final byte kind;

    public AppLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 14:
                return new AppContainer((IxreDexApplication) target);
            // Any kind other than 14 ends up here, so the target must then be a PreferenceStore.
            default:
                return ((PreferenceStore) target).deviceName();
        }
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        ((IxreDexManager) target).updateListening();
        return Unit.INSTANCE;
    }
}
