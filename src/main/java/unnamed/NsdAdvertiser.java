/*
 * Advertises one DNS-SD service type and keeps at most one registration live. register drops the
 * old registration first, and each attempt's listener is later compared by identity, so failures
 * of replaced listeners do nothing. nsdManager, handler and retry are public fields that must be
 * set before register or unregister runs. The second constructor fills a code-point trie from the
 * emoji metadata list.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.util.Log;

import java.util.Map;

/**
 * The NSD advertiser: publishes the receiver under a name, port and TXT record, one registration
 * at a time. A failed registration posts {@code retry} to {@code handler} to try again.
 * The class has two more roles. A pairing in progress keeps its state here: {@code store} (the
 * identity), the ephemeral {@code privateKey} and {@code ephemeralPublic}, and the
 * {@code localHello} it sent. The emoji font's metadata is the third (see below).
 */
public final class NsdAdvertiser {
    public static final String SERVICE_TYPE = "_ixredex._tcp";

    public NsdManager nsdManager;
    public Handler handler;
    public Runnable retry;
    public NsdCallback registration;

    public Object store;
    public Object privateKey;
    public Object ephemeralPublic;
    public Object localHello;

    public NsdAdvertiser() {
    }

    /** Replaces the current registration with one for this name, port and TXT record. */
    public void register(String name, int port, Map<String, String> txt) {
        unregister();
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(SERVICE_TYPE);
        info.setPort(port);
        for (Map.Entry<String, String> entry : txt.entrySet()) {
            info.setAttribute(entry.getKey(), entry.getValue());
        }
        // Each registration gets its own listener: NsdManager refuses one still in use.
        NsdCallback current = new NsdCallback(this, (byte) 14);
        registration = current;
        try {
            nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, current);
        } catch (RuntimeException e) {
            Log.w("IxreDex", "NSD registration refused", e);
            registrationFailed(current);
        }
    }

    public void unregister() {
        NsdCallback current = registration;
        // Clearing registration first means a late failure from the old listener no longer matches
        // and schedules nothing.
        registration = null;
        // A retry already posted is dropped, so unregister also stops retrying.
        handler.removeCallbacks(retry);
        if (current != null) {
            try {
                nsdManager.unregisterService(current);
            } catch (RuntimeException e) {
                Log.w("IxreDex", "NSD unregistration refused", e);
            }
        }
    }

    /** A registration failed: if it is still the current one, try again in 3 s. */
    public void registrationFailed(NsdCallback callback) {
        // The identity check ignores failures from listeners that have been replaced or
        // unregistered.
        if (registration == callback) {
            registration = null;
            handler.postDelayed(retry, 3000L);
        }
    }

    // The emoji font's metadata (emoji2 MetadataRepo role): a trie of every emoji's code points.
    public Typeface typeface;
    /**
     * Holds the built trie; null, as is typeface, for an advertiser made with the no-argument
     * constructor.
     */
    public Object root;

    public NsdAdvertiser(Typeface typeface, MetadataTable metadata) {
        this.typeface = typeface;
        TrieNode trie = new TrieNode(1024);
        int count = metadata.vectorLength(MetadataTable.LIST_ITEMS);
        for (int i = 0; i < count; i++) {
            GlyphSlot slot = new GlyphSlot(metadata.tableAt(MetadataTable.LIST_ITEMS, i));
            int length = slot.codePointCount();
            // Only items with at least one code point are added, spanning indexes 0 to length − 1.
            // Example: an emoji with 3 code points is stored over indexes 0 to 2.
            if (length > 0) {
                trie.put(slot, 0, length - 1);
            }
        }
        this.root = trie;
    }
}
