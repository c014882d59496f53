/*
 * Marks the manager connected and clears its error when a session becomes active, holding a Wi-Fi
 * lock for as long as the connection lasts.
 */
package unnamed;

import android.net.wifi.WifiManager;
import android.os.Build;

/** Main thread, kind 2: a session was registered as the active one. */
public final class ConnectionNotifier implements Runnable {
    public final IxreDexManager manager;
    public final ScreenSession session;
    public final HelloMessage hello;
    public final byte kind;

    public ConnectionNotifier(IxreDexManager manager, ScreenSession session, HelloMessage hello, byte kind) {
        this.manager = manager;
        this.session = session;
        this.hello = hello;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A notice from a session that is no longer the active one changes nothing.
        if (!manager.isActiveConnection(session)) {
            return;
        }
        manager.connectedState.setValue(Boolean.TRUE);
        manager.errorState.setValue(null);
        // Keeps Wi-Fi at full power while a Mac is connected; ReasonNotifier releases it.
        if (manager.wifiLock == null) {
            WifiManager wifi = manager.context.getApplicationContext().getSystemService(WifiManager.class);
            manager.wifiLock = wifi.createWifiLock(Build.VERSION.SDK_INT >= 29
                    ? WifiManager.WIFI_MODE_FULL_LOW_LATENCY : WifiManager.WIFI_MODE_FULL_HIGH_PERF, "IxreDex");
            // Not reference counted, so repeated acquires on later connections are undone by one
            // release, and the lock is created once per manager.
            manager.wifiLock.setReferenceCounted(false);
        }
        manager.wifiLock.acquire();
    }
}
