/*
 * Creates and releases drawing layers, routes pointer events through hit testing and dispatch, and
 * publishes the preferred network, with each job reading the untyped fields as different types.
 * Layer creation casts source to the root host and locks on renderer, which create and release
 * share, and caches the container view in layerView. Pointer processing treats renderer as the hit
 * tracker, buffer as the reusable hit list, layerView as the event merger and source as the
 * hit-test root. Network selection treats source as a ConnectivityManager and renderer as a
 * MutableStateFlow.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.ixredex.android.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds the lazily built layer container and the availability flag for the reflection backend, and
 * processes pointer events or picks the preferred network depending on what its untyped fields
 * hold.
 */
public final class LayerFactory implements LayerProvider {
    /**
     * Static, so it is shared by every instance; once the reflection backend fails to build, it
     * stays false and all later layers below API 29 use the view backend.
     */
    public static boolean rendererAvailable = true;

    public Object source;
    public Object layerView;
    public Object renderer;
    /**
     * Reentrancy guard for processPointerEvent, set only while an event is being processed.
     */
    public boolean running;
    public Object buffer;
    /** Network role: the read-only view of the NetworkSnapshot flow held in renderer. */
    public Object state;

    @Override
    public Layer create() {
        Layer layer;
        // renderer must be non-null here, since it is the lock object.
        synchronized (renderer) {
            ComposeHost rootView = (ComposeHost) source;
            if (Build.VERSION.SDK_INT >= 29) {
                rootView.getUniqueDrawingId();
            }
            LayerBackend backend;
            // API 29 and up always use RenderNodeBackend; below that, the reflection backend is
            // tried until its first failure.
            if (Build.VERSION.SDK_INT >= 29) {
                backend = new RenderNodeBackend();
            } else if (rendererAvailable) {
                try {
                    backend = new ReflectionBackend((ComposeHost) source, new StateHolder(), new DrawingState());
                } catch (Throwable error) {
                    rendererAvailable = false;
                    backend = new ViewBackend(ensureLayerView((ComposeHost) source));
                }
            } else {
                backend = new ViewBackend(ensureLayerView((ComposeHost) source));
            }

            layer = new Layer(backend);
        }
        return layer;
    }

    @Override
    public void release(Layer layer) {
        synchronized (renderer) {
            // The released flag makes release idempotent, so discard runs at most once per layer
            // even if release is called twice.
            if (!layer.released) {
                layer.released = true;
                layer.discard();
            }
        }
    }

    /**
     * Builds the container only once and appends it as the last child of the root view (index -1);
     * later calls return the cached view even when given a different rootView.
     */
    public LayerHost ensureLayerView(ComposeHost rootView) {
        LayerContainerView existing = (LayerContainerView) layerView;
        if (existing != null) return existing;

        Context ctx = rootView.getContext();
        LayerContainerView view = new LayerContainerView(ctx);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        view.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
        rootView.addView(view, -1);

        layerView = view;
        return view;
    }

    /**
     * Lower numbers rank higher, so the type with ordinal 1 (rank 0) beats the one with ordinal 0
     * (rank 1); an unknown ordinal is reported and ranks 0, tying for best.
     */
    public static int transportPriority(TransportType type) {
        switch (type.ordinal()) {
            case 0: return 1;
            case 1: return 0;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: Logger.reportUnexpected(); return 0;
        }
    }

    /**
     * Returns bit flags: 1 if dispatched, 2 if a consumed change moved, and 4 if any change was
     * consumed; a dispatched, consumed, stationary event gives 1 | 4 = 5. A nested call returns 0.
     */
    public int processPointerEvent(EventHolder event, ComposeHost rootView, boolean isInBounds) {
        HitPathTracker tracker = (HitPathTracker) renderer;
        HitBuffer hits = (HitBuffer) buffer;
        if (running) return 0;

        int result = 0;
        try {
            // Set inside the try so the finally block clears it even if merging or dispatch
            // throws.
            running = true;
            EventHolder merged = ((VariantHolder) layerView).produceEvent(event, rootView);
            LongMap changes = (LongMap) merged.payload;
            int n = changes.size();

            // True when no pointer is down now and none was down before
            boolean noneDown = true;
            for (int i = 0; i < n; i++) {
                PointerChange change = (PointerChange) changes.valueAt(i);
                if (change.down || change.previousDown) {
                    noneDown = false;
                    break;
                }
            }

            n = changes.size();
            for (int i = 0; i < n; i++) {
                PointerChange change = (PointerChange) changes.valueAt(i);
                // With no pointer down, every pointer is hit-tested; otherwise only pointers that
                // have just gone down are.
                if (noneDown || PointerChanges.isNewlyDown(change)) {
                    SortableNode node = (SortableNode) source;
                    // Each pointer's hits are cleared after they are handed to the tracker, so
                    // they never leak into the next pointer's results.
                    node.collectHits(change.position, hits, change.type, true);
                    if (!hits.items.isEmpty()) {
                        tracker.addHits(change.id, hits, PointerChanges.isNewlyDown(change));
                        hits.clear();
                    }
                }
            }

            boolean dispatched = tracker.dispatch(merged, isInBounds);

            n = changes.size();
            boolean movementConsumed = false;
            for (int i = 0; i < n; i++) {
                PointerChange change = (PointerChange) changes.valueAt(i);
                // Movement counts only when the position change is nonzero and the change is
                // consumed, so a consumed stationary pointer leaves bit 1 clear.
                if (!PackedOffsets.isEqual(PointerChanges.positionChange(change, true), 0L) && change.isConsumed()) {
                    movementConsumed = true;
                    break;
                }
            }

            n = changes.size();
            boolean changeConsumed = false;
            for (int i = 0; i < n; i++) {
                PointerChange change = (PointerChange) changes.valueAt(i);
                if (change.isConsumed()) {
                    changeConsumed = true;
                    break;
                }
            }

            // Packs the three results into bits 0 to 2
            result = (dispatched ? 1 : 0) | (movementConsumed ? 1 : 0) << 1 | (changeConsumed ? 1 : 0) << 2;
        } finally {
            running = false;
        }
        return result;
    }

    public void selectBestNetwork() {
        ConnectivityManager connMgr = (ConnectivityManager) source;
        Network[] networks;
        try {
            // A RuntimeException, such as a SecurityException, is treated as having no networks,
            // which publishes the default snapshot.
            networks = connMgr.getAllNetworks();
        } catch (RuntimeException e) {
            networks = new Network[0];
        }

        NetworkSnapshot best = null;
        for (Network network : networks) {
            NetworkCapabilities caps = connMgr.getNetworkCapabilities(network);
            // Networks without capabilities are skipped entirely and can never be chosen.
            if (caps == null) continue;

            // Determine transport type
            TransportType type;
            // When a network has several transports, the first match in this order wins.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                type = TransportType.ETHERNET;
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                type = TransportType.WIFI;
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
                type = TransportType.USB;
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                type = TransportType.CELLULAR;
            } else {
                type = TransportType.OTHER;
            }

            // Find first non-loopback IPv4 address
            String ip = null;
            LinkProperties linkProps = connMgr.getLinkProperties(network);
            if (linkProps != null) {
                List<LinkAddress> linkAddresses = linkProps.getLinkAddresses();
                if (linkAddresses != null) {
                    // collectionSizeOrDefault sizes the new list to match the link address count.
                    List<InetAddress> addresses = new ArrayList<InetAddress>(CollectionsKt.collectionSizeOrDefault(linkAddresses, 10));
                    for (LinkAddress la : linkAddresses) {
                        addresses.add(la.getAddress());
                    }
                    for (InetAddress addr : addresses) {
                        // Keeps the first non-loopback IPv4 address in link order; ip stays null
                        // on networks that have only IPv6 or loopback addresses.
                        if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                            ip = addr.getHostAddress();
                            break;
                        }
                    }
                }
            }

            NetworkSnapshot nodeInfo = new NetworkSnapshot(type, ip);
            // The comparison is strict, so when two networks have equal rank, the one listed first
            // stays best.
            if (best == null || transportPriority(type) < transportPriority(best.type)) {
                best = nodeInfo;
            }
        }

        MutableStateFlow flow = (MutableStateFlow) renderer;
        // The flow is set on every call, and it falls back to an empty NetworkSnapshot when no
        // network qualified.
        NetworkSnapshot value = best != null ? best : new NetworkSnapshot();
        flow.setValue(value);
    }
}
