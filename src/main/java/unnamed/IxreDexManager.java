/*
 * Runs the receiving side of a screen session. It decides when to listen for TCP connections and
 * advertise over NSD, keeps at most one active ScreenSession, and exposes its state as read-only
 * StateFlows. updateListening is where the server socket is opened through serverSocketHolder,
 * which is built with a reference to accept(Socket), and where all of that is torn down again.
 * Each accepted socket gets a ScreenSession on its own reader thread, and each session is handed
 * this manager and a getDeviceInfo reference. activeConnection is guarded by lock, and UI-facing
 * work is posted to the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Contrôleur principal : cycle de vie, serveur TCP, connexion active, capteur réseau. */
public final class IxreDexManager {

    public final Context context;
    public final TrustedDeviceStore identityStore;
    public final TrustedDeviceStore trustedDevices;
    public final PreferenceStore settings;
    public final LicenseManager licenseManager;
    public final LayerFactory networkMonitor;
    public final Handler handler;

    // États observables et leurs vues en lecture seule.
    public final MutableStateFlow statusState;
    public final StateFlow statusFlow;
    public final MutableStateFlow connectedState;
    public final StateFlow connectedFlow;
    public final MutableStateFlow listeningState;
    public final StateFlow listeningFlow;
    public final MutableStateFlow statsState;
    public final StateFlow statsFlow;
    public final MutableStateFlow errorState;
    public final StateFlow errorFlow;
    public final MutableStateFlow pairingState;
    public final StateFlow pairingFlow;
    public final MutableStateFlow showStatsState;
    public final StateFlow showStatsFlow;
    public final MutableStateFlow deviceNameState;
    public final StateFlow deviceNameFlow;
    public final MutableStateFlow activeStream;
    public final StateFlow activeStreamFlow;
    public final VideoDecoder decoder;
    public final DisplayInfoReader displayInfoReader;
    /**
     * True while listening is in effect; it changes only in updateListening, and publishService
     * does nothing while it is false.
     */
    public boolean isActive;
    /**
     * Set by setNetworkEnabled. With the license enabled, this flag alone keeps the manager
     * listening.
     */
    public boolean wantsNetwork;
    public final PreferenceStore serverSocketHolder;
    public final NsdAdvertiser nsdAdvertiser;
    /**
     * Display info, read lazily and replaced by refreshDeviceInfo. It is volatile because
     * getDeviceInfo is also reached through the reference handed to each session.
     */
    public volatile ReceiverInfo cachedInfo;
    public Job job;
    /**
     * Guards activeConnection. Each method reads or swaps it under this lock, then works on its
     * copy outside it.
     */
    public final Object lock;
    /**
     * The one session currently allowed to run, or null; registerConnection decides which session
     * holds it.
     */
    public ScreenSession activeConnection;
    /**
     * Port returned by the last successful listen, published with the NSD service.
     */
    public int port;
    /**
     * Host of the network snapshot, taken each time the service is published.
     */
    public String hostName;
    public WifiManager.WifiLock wifiLock;

    public IxreDexManager(
            Context context,
            TrustedDeviceStore identityStore,
            TrustedDeviceStore trustedDevices,
            PreferenceStore settings,
            LicenseManager licenseManager,
            LayerFactory networkMonitor) {
        // getClass() throws NullPointerException at once if any of these three arguments is null.
        identityStore.getClass();
        trustedDevices.getClass();
        settings.getClass();
        this.context = context;
        this.identityStore = identityStore;
        this.trustedDevices = trustedDevices;
        this.settings = settings;
        this.licenseManager = licenseManager;
        this.networkMonitor = networkMonitor;
        // Runnables posted here run on the main thread, so notifiers and the delayed action run on
        // that thread only.
        this.handler = new Handler(Looper.getMainLooper());

        this.statusState = StateFlowKt.MutableStateFlow(IdleStatus.INSTANCE);
        this.statusFlow = FlowKt.asStateFlow(this.statusState);
        Boolean initial = Boolean.FALSE;
        this.connectedState = StateFlowKt.MutableStateFlow(initial);
        this.connectedFlow = FlowKt.asStateFlow(this.connectedState);
        this.listeningState = StateFlowKt.MutableStateFlow(initial);
        this.listeningFlow = FlowKt.asStateFlow(this.listeningState);
        this.statsState = StateFlowKt.MutableStateFlow(null);
        this.statsFlow = FlowKt.asStateFlow(this.statsState);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.errorFlow = FlowKt.asStateFlow(this.errorState);
        this.pairingState = StateFlowKt.MutableStateFlow(null);
        this.pairingFlow = FlowKt.asStateFlow(this.pairingState);
        // The statistics toggle starts from the stored showStats preference, or false when none is
        // stored.
        this.showStatsState = StateFlowKt.MutableStateFlow(((SharedPreferences) settings.store).getBoolean("showStats", false));
        this.showStatsFlow = FlowKt.asStateFlow(this.showStatsState);
        this.deviceNameState = StateFlowKt.MutableStateFlow(settings.deviceName());
        this.deviceNameFlow = FlowKt.asStateFlow(this.deviceNameState);
        this.activeStream = StateFlowKt.MutableStateFlow(null);
        this.activeStreamFlow = FlowKt.asStateFlow(this.activeStream);

        VideoDecoder decoder = new VideoDecoder();
        decoder.errorSink = new DecoderErrorHandler(this, (byte) 12);
        decoder.keyFrameRequest = new TimedToggleTask(this, (byte) 2);
        this.decoder = decoder;

        this.displayInfoReader = new DisplayInfoReader(context);

        this.serverSocketHolder = new PreferenceStore(new AcceptReference(1, this, IxreDexManager.class, "accept", "accept(Ljava/net/Socket;)V", 0, (byte) 2), (byte) 22);

        NsdAdvertiser advertiser = new NsdAdvertiser();
        advertiser.nsdManager = context.getSystemService(NsdManager.class);
        advertiser.handler = new Handler(Looper.getMainLooper());
        advertiser.retry = new NsdCallback(this, (byte) 13);
        this.nsdAdvertiser = advertiser;

        this.lock = new Object();
    }

    /**
     * Registers the NSD service with the current device name, port and a TXT record. Unless
     * listening is active it returns without doing anything, so callers may call it at any time.
     */
    public final void publishService() {
        if (!isActive) {
            return;
        }

        // Enregistrement TXT publié avec le service.
        Pair[] txtRecord = new Pair[4];
        ScreenInfo screenInfo = displayInfoReader.readScreenSize();
        int screenWidth = screenInfo.width;
        int screenHeight = screenInfo.height;
        txtRecord[0] = new Pair("id", (String) identityStore.prefs);
        txtRecord[1] = new Pair("model", "android:" + Build.MODEL);
        txtRecord[2] = new Pair("v", "1");
        // Larger side first, so the value does not depend on orientation: a 1200 by 1920 screen
        // gives "1920x1200" either way.
        txtRecord[3] = new Pair("px", Math.max(screenHeight, screenWidth) + "x" + Math.min(screenHeight, screenWidth));
        Map map = MapsKt.mapOf(txtRecord);
        hostName = ((NetworkSnapshot) ((StateFlow) networkMonitor.state).getValue()).host;
        String name = settings.deviceName();

        nsdAdvertiser.register(name, port, map);
    }

    /**
     * Applies the local answer for the peer of the active session. true stores the peer as trusted
     * and starts the session; false sends an accepted=false reply and closes the session. Only a
     * session that has the peer's hello, is not yet accepted and is not closing is touched;
     * otherwise only the status reset below can happen.
     */
    public final void handleConnectionChange(boolean connected) {
        ScreenSession session;
        // Read under the lock and used after releasing it, so the trust store is written without
        // holding the manager's lock.
        synchronized (lock) {
            session = this.activeConnection;
        }

        if (session != null) {
            HelloMessage peer = session.peerHello;
            if (peer != null && !session.accepted && !session.closing.get()) {
                if (connected) {
                    TrustedDeviceStore trustStore = session.trustedDevices;
                    byte[] key = peer.identityKey;
                    // The trust time is the wall-clock time of this decision.
                    TrustedDevice trusted = new TrustedDevice(peer.deviceID, peer.name, key, System.currentTimeMillis());
                    trustStore.getClass();
                    synchronized (trustStore.lock) {
                        Map devices = (LinkedHashMap) trustStore.devices;
                        // Clé d'identité encodée en hexadécimal minuscule.
                        StringBuilder builder = new StringBuilder(key.length * 2);
                        // Each byte becomes two lowercase hex digits, high nibble first: bytes
                        // 0x0A, 0xFF give "0aff". Trusted devices are keyed by this string, so
                        // trusting the same key again replaces its entry.
                        for (int i = 0; i < key.length; i++) {
                            byte b = key[i];
                            builder.append("0123456789abcdef".charAt((b & 0xff) >>> 4));
                            builder.append("0123456789abcdef".charAt(b & 0xf));
                        }
                        devices.put(builder.toString(), trusted);
                        // Saved while the store's lock is still held, so the saved list matches
                        // the map.
                        trustStore.saveTrustedDevices();
                    }
                    // The session starts only after the peer is recorded as trusted.
                    session.start();
                } else {
                    Pair entry = new Pair("accepted", Boolean.FALSE);
                    MapBuilder reply = new MapBuilder();
                    String field = (String) entry.getFirst();
                    Object value = entry.getSecond();
                    field.getClass();
                    // A null value is left out of the reply rather than sent.
                    if (value != null) {
                        reply.entries.put(field, value);
                    }
                    session.sendPacket(4, reply.build());
                    session.close(null, false, true);
                }
            }
        }

        // Any rejection returns the status to idle, even when no session qualified above.
        if (!connected) {
            statusState.setValue(IdleStatus.INSTANCE);
        }
    }

    /**
     * Combines the cached display info with the current license. The tier is PRO exactly when the
     * license is activated and a stored token exists, and that token is sent along; otherwise the
     * tier is FREE with a null token. The display part is read only on the first call, until
     * refreshDeviceInfo replaces it.
     */
    public final ReceiverInfo getDeviceInfo() {
        ReceiverInfo info = this.cachedInfo;
        if (info == null) {
            info = displayInfoReader.readReceiverInfo();
            this.cachedInfo = info;
        }

        LicenseState state = (LicenseState) licenseManager.mutableState.getValue();
        String token = state.activated ? licenseManager.preferences.getString("license.token") : null;

        LicenseTier tier = (token != null)
            ? LicenseTier.PRO
            : LicenseTier.FREE;

        return new ReceiverInfo(
            info.pixelWidth,
            info.pixelHeight,
            info.scale,
            info.refreshRate,
            info.physicalWidthMM,
            info.physicalHeightMM,
            info.hardwareDecodeH264,
            info.hardwareDecodeHEVC,
            info.supportsInput,
            info.supportsRotation,
            info.supportsLocalCursor,
            info.forwardsKeyboard,
            tier,
            token);
    }

    /**
     * Compares by identity under the lock, so a session that has been replaced sees false.
     */
    public final boolean isActiveConnection(ScreenSession session) {
        synchronized (lock) {
            return activeConnection == session;
        }
    }

    /**
     * Enregistre la session active et la publie sur le thread principal. Si une session
     * d'un autre appareil est déjà active, renvoie le message d'erreur à afficher au pair.
     */
    public final String registerConnection(
            ScreenSession connection,
            HelloMessage hello) {
        synchronized (lock) {
            ScreenSession previous = activeConnection;
            // A previous session that is closing, or that is this same object, is overwritten
            // without further checks.
            if (previous != null
                    && previous != connection
                    && !previous.closing.get()) {
                HelloMessage previousHello = previous.peerHello;
                String existingId = previousHello != null ? previousHello.deviceID : null;
                // Only the same device ID may take over, and two null IDs count as equal. A
                // different device gets the error text back; the active session stays as it was,
                // and no notification is posted.
                if (!Intrinsics.areEqual(existingId, hello.deviceID)) {
                        String name = settings.deviceName();
                        HelloMessage current = previous.peerHello;
                        return name + " est déjà utilisé par "
                            + (current != null ? current.name : "un autre Mac")
                            + ".";
                }
                activeConnection = connection;
                // activeConnection is switched before the old session is closed, so
                // isActiveConnection already returns false for the old session.
                previous.close("Remplacée par une nouvelle connexion", true, false);
            } else {
                activeConnection = connection;
            }
        }
        // Posted after the lock is released; the null result tells the caller the connection was
        // registered.
        handler.post(new ConnectionNotifier(this, connection, hello, (byte) 2));
        return null;
    }

    /**
     * Hands the name and code for the given session to the main thread through PairingNotifier.
     */
    public final void postMessage(ScreenSession connection, String name, String code) {
        handler.post(new PairingNotifier(this, connection, name, code));
    }

    public final void refreshDeviceInfo() {
        ReceiverInfo info = displayInfoReader.readReceiverInfo();
        // cachedInfo starts as null, so the first call always counts as a change; only a change
        // sends the receiver info again to the active session.
        boolean changed = !info.equals(cachedInfo);
        this.cachedInfo = info;
        if (changed) {
            ScreenSession connection;
            synchronized (lock) {
                connection = this.activeConnection;
            }
            // The session is told outside the lock.
            if (connection != null) connection.resendReceiverInfo();
        }
    }

    public final void setDeviceName(String name) {
        name.getClass();
        SharedPreferences.Editor editor = ((SharedPreferences) settings.store).edit();
        // Stored trimmed and cut to 63 characters: "  Salon  " is stored as "Salon".
        editor.putString("deviceName", StringsKt.take(StringsKt.trim(name).toString(), 63));
        editor.apply();
        // The flow gets the value read back through settings, not the argument itself.
        String newName = settings.deviceName();
        deviceNameState.setValue(newName);
        // Re-registers the NSD service so the new name is advertised.
        if (isActive) publishService();
    }

    /**
     * Enabling starts the network monitor once, guarded by its running flag, for networks that are
     * not restricted, and refreshes display info. Disabling only clears the flag. Both cases end
     * in updateListening, which stops the monitor on its shutdown path when the network is not
     * wanted.
     */
    public final void setNetworkEnabled(boolean enabled) {
        this.wantsNetwork = enabled;
        if (enabled) {
            LayerFactory networkState = this.networkMonitor;
            if (!networkState.running) {
                networkState.running = true;
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .build();
                // A failure to register the callback is only logged, and the best network is still
                // selected.
                try {
                    ((ConnectivityManager) networkState.source).registerNetworkCallback(request, (NetworkStateCallback) networkState.buffer);
                } catch (RuntimeException error) {
                    Log.w("IxreDex", "network callback unavailable", error);
                }
                networkState.selectBestNetwork();
            }
            refreshDeviceInfo();
        }
        updateListening();
    }

    public final void updateListening() {
        boolean hasActiveConnection;
        synchronized (lock) {
            hasActiveConnection = activeConnection != null;
        }
        // Listening needs the license enabled and either the network wanted or a session still
        // active, so an active session keeps the socket open after the network is turned off.
        boolean eligibleListening = ((LicenseState) licenseManager.mutableState.getValue()).enabled
                && (wantsNetwork || hasActiveConnection);

        // An unchanged state means nothing to do, so repeated calls are harmless.
        if (eligibleListening == this.isActive) {
            return;
        }

        // Set before listen because publishService returns early unless isActive is true.
        isActive = eligibleListening;

        if (eligibleListening) {
            try {
                // Opens the server socket and keeps its port for the NSD record.
                port = serverSocketHolder.listen();
                listeningState.setValue(true);
                publishService();
            } catch (IOException error) {
                Log.e("IxreDex", "cannot listen", error);
                // On failure the state is put back, so a later call sees a change and tries again.
                // A deferred action is also posted to the main thread after 3000 ms.
                isActive = false;
                listeningState.setValue(false);
                handler.postDelayed(new DeferredActionRunnable(this, (byte) 10), 3000);
            }
        } else {
            // Teardown order: the NSD service is withdrawn, the server socket is closed and
            // cleared, any active session is closed, and the network monitor is stopped if the
            // network is no longer wanted.
            nsdAdvertiser.unregister();
            PreferenceStore holder = this.serverSocketHolder;
            holder.getClass();
            try {
                ServerSocket socket = (ServerSocket) holder.store;
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ignored) {}
            // Cleared even when close failed.
            holder.store = null;
            listeningState.setValue(false);

            ScreenSession connection;
            synchronized (lock) {
                connection = activeConnection;
            }
            if (connection != null) {
                connection.close("Arrêté sur la tablette", true, false);
            }

            if (!this.wantsNetwork) {
                LayerFactory networkState = this.networkMonitor;
                if (networkState.running) {
                    networkState.running = false;
                    try {
                        ((ConnectivityManager) networkState.source).unregisterNetworkCallback((NetworkStateCallback) networkState.buffer);
                    } catch (RuntimeException ignored) {}
                }
            }
        }
    }

    /** Each accepted connection gets its session and a reader thread, which runs the handshake. */
    public final void accept(Socket socket) {
        // The session gets a reference to getDeviceInfo rather than a value, so it reads the
        // license tier current at each call. The device name is the one current when the socket is
        // accepted.
        ScreenSession session = new ScreenSession(socket, identityStore, trustedDevices, settings.deviceName(), this::getDeviceInfo, this);
        Thread thread = new Thread(new IxreDexTask(session, (byte) 1), "sp-reader");
        // A daemon thread does not hold up JVM exit.
        thread.setDaemon(true);
        thread.start();
    }


    /** The stream view's listener for the Mac's control messages, while the view is started; main thread only. */
    public StageListener stageListener;
}
