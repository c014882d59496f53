/*
 * Builds and owns the application's long-lived objects. These are the preferences, the tablet
 * identity, the trusted devices, the licence manager, a network monitor tied to a connectivity
 * state flow, and the manager that is handed all of them. The constructor then starts an app-wide
 * scope on the main thread and re-runs the manager's listening update on every licence state.
 * Other code reaches the instance through of, and preferences is built lazily under the instance
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;

import app.ixredex.android.IxreDexApplication;
import app.ixredex.android.R;

import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The application's objects, built once in this order when first asked for. */
public final class AppContainer {
    public final PreferenceStore settings;
    public final TrustedDeviceStore identity;
    public final TrustedDeviceStore trustedDevices;
    public final LicenseManager licenses;
    public final LayerFactory networkMonitor;
    public final IxreDexManager ixreDexManager;
    public final CoroutineScope appScope;

    public AppContainer(IxreDexApplication app) {
        this.settings = new PreferenceStore(app.getSharedPreferences("settings", Context.MODE_PRIVATE));
        // The identity comes from its own preferences file, separate from the settings file.
        this.identity = loadIdentity(app.getSharedPreferences("identity", Context.MODE_PRIVATE));
        this.trustedDevices = new TrustedDeviceStore(app, (byte) 13);
        // The licence key is a resource left empty: no token verifies until one is set.
        byte[] publicKey = Base64.decode(app.getString(R.string.license_public_key), Base64.DEFAULT);
        this.licenses = new LicenseManager(settings, new Collector(app.getString(R.string.license_server)),
                (String) identity.prefs, publicKey, new AppLambda(settings, (byte) 15));

        // The monitor's fields are filled by hand. source holds the ConnectivityManager, renderer
        // the writable flow, state its read-only view, and buffer the callback.
        LayerFactory monitor = new LayerFactory();
        monitor.source = app.getSystemService(ConnectivityManager.class);
        // The flow starts from a new NetworkSnapshot; readers get only the read-only state flow.
        MutableStateFlow network = StateFlowKt.MutableStateFlow(new NetworkSnapshot());
        monitor.renderer = network;
        monitor.state = FlowKt.asStateFlow(network);
        // Built after the flows are set, and given the monitor itself.
        monitor.buffer = new NetworkStateCallback(monitor);
        this.networkMonitor = monitor;

        // Comes after every object it is given, so all five already exist here.
        this.ixreDexManager = new IxreDexManager(app, identity, trustedDevices, settings, licenses, monitor);
        // SupervisorJob keeps one failed child from cancelling the others, and the work runs on
        // the main dispatcher.
        this.appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        // Listening depends on the licence: each licence state runs updateListening again.
        FlowKt.launchIn(FlowKt.onEach(licenses.state, new AppLambda(ixreDexManager, (byte) 16)), appScope);
    }

    public static AppContainer of(Context context) {
        // Any context works, since the lookup goes through the application context; the cast fails
        // if the application is of another class.
        return (AppContainer) ((IxreDexApplication) context.getApplicationContext()).graph.getValue();
    }

    /** The tablet's identity: a device id and an Ed25519 seed, made on first start and kept. */
    static TrustedDeviceStore loadIdentity(SharedPreferences preferences) {
        String deviceId = preferences.getString("deviceID", null);
        String seed = preferences.getString("privateKey", null);
        // If either value is missing, both are made afresh, so a lost seed also gives a new device
        // id.
        if (deviceId == null || seed == null) {
            // Thirty-two random bytes become the seed, stored as Base64 without line breaks.
            byte[] key = new byte[32];
            PairingCrypto.RANDOM.nextBytes(key);
            deviceId = UUID.randomUUID().toString();
            seed = Base64.encodeToString(key, Base64.NO_WRAP);
            // apply writes in the background, and the store returned below uses the in-memory
            // values straight away.
            preferences.edit().putString("deviceID", deviceId).putString("privateKey", seed).apply();
        }
        // Decoded with the same NO_WRAP flag the seed was written with.
        return new TrustedDeviceStore(deviceId, Base64.decode(seed, Base64.NO_WRAP));
    }


    private PreferencesManager preferences;

    /** The settings role of the graph, made on first use. */
    public synchronized PreferencesManager preferences() {
        // The method is synchronized on the container, so concurrent first calls build only one
        // manager.
        if (preferences == null) {
            preferences = new PreferencesManager(ixreDexManager, settings, trustedDevices);
        }
        return preferences;
    }

    /** The coroutine scope that ends with the activity. */
    public static CoroutineScope lifecycleScope(BaseActivity activity) {
        return activity.getLifecycleScope();
    }

    /** A background's shape changed: its node is drawn again. */
    public static void onShapeChanged(LayoutModifierBase node) {
        DrawRequest.invalidateDraw(node);
    }

    /** The coordinator a modifier node works through; it must have one. */
    public static NodeCoordinator requireLayoutNode(LayoutModifierBase node, int kind) {
        if (node.coordinator == null) {
            InternalChecks.fail("modifier node is not attached");
        }
        return node.coordinator;
    }
}
