/*
 * Connectivity callback that answers every network event the same way, by asking the monitor to
 * choose the best network again.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Chooses the best network again whenever one comes, goes or changes. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final LayerFactory monitor;

    public NetworkStateCallback(LayerFactory monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        // The event's network is not passed on, so the choice never depends on which network
        // triggered it; the three handlers below behave the same.
        monitor.selectBestNetwork();
    }

    @Override
    public void onLost(Network network) {
        monitor.selectBestNetwork();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        monitor.selectBestNetwork();
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
        monitor.selectBestNetwork();
    }
}
