/*
 * Keeps three untyped fields, prefs, lock and devices, whose meaning is fixed by the constructor,
 * and serves one role per instance. The roles are a trusted-device list persisted as JSON and
 * keyed by the lowercase hex of each identity key, type-tagged frame writing with optional
 * encryption, sampling and packing of 256-coefficient polynomials, Initializer discovery and
 * creation, a per-thread value, a node tree applier, trie-based grapheme segmentation and a locale
 * cache. Methods cast the fields to their role's types, so a method called on an instance built
 * for another role usually fails with ClassCastException. Tree-applier calls share the current
 * node in devices and a stack in lock, so pushChild and popChild must pair up.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import app.ixredex.android.R;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;

import kotlin.collections.CollectionsKt;

// Multi-role holder: the kind byte selects how prefs, lock and devices are used. Kind 13 is the
// persistent store for the (identityKey → trusted device) mapping, backed by a single
// SharedPreferences entry.
public final class TrustedDeviceStore implements TreeApplier {
    /**
     * The whole device list is one JSON array string under this key. The kind-13 constructor reads
     * it once and saveTrustedDevices rewrites it in full on every save.
     */
    private static final String KEY = "list";

    /**
     * Set lazily by getInstance with double-checked locking; volatile lets threads that skip the
     * lock see a fully constructed object.
     */
    public static volatile TrustedDeviceStore instance;
    public static final Object INSTANCE_LOCK = new Object();
    /**
     * Fixed at construction; only the Context constructor, the byte constructor and toString
     * branch on it.
     */
    public final byte kind;
    /**
     * Kind 13: LinkedHashMap from hex identity key to TrustedDevice. Kind 1: CipherContext or
     * null. Tree applier: the current node. Startup role: the application Context.
     */
    public Object devices;
    /**
     * Kind 13: the SharedPreferences. Kind 1: the DataOutputStream. Kind 10: the int[256]
     * coefficients. Startup role: the map of created results.
     */
    public Object prefs;
    /**
     * Kind 13 and kind 1: the monitor for map access and frame writes. Tree applier: the stack of
     * parent nodes. Kind 10: the ParamSet.
     */
    public Object lock;

    // Kind 13 parses the persisted list into memory; a missing or unreadable list just starts the
    // store empty. Any other kind sets up component initialization for the application context.
    public TrustedDeviceStore(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                // Private preferences file, so the list is visible only to this application.
                SharedPreferences preferences = context.getSharedPreferences("trusted-hosts", Context.MODE_PRIVATE);
                this.prefs = preferences;
                this.lock = new Object();
                // Insertion order is kept, so saveTrustedDevices writes devices back in the order
                // they were read or added.
                this.devices = new LinkedHashMap<String, TrustedDevice>();
                // A null value means nothing was ever saved, so the store starts empty without
                // logging.
                String stored = preferences.getString(KEY, null);
                if (stored == null) {
                    return;
                }
                try {
                    JsonParser parser = new JsonParser(stored);
                    parser.skipWhitespace();
                    Object root = parser.readValue();
                    parser.skipWhitespace();
                    // Trailing text counts as a corrupt store. The check runs before the loop, so
                    // no entry has been added yet when it throws.
                    if (!parser.isAtEnd()) {
                        throw new FrameException("trailing JSON data", null);
                    }
                    // A root that parses but is not an array, such as a JSON object, leaves the
                    // store empty without a log entry.
                    List<?> array = root instanceof List ? (List<?>) root : null;
                    if (array == null) {
                        return;
                    }
                    for (Object element : array) {
                        // An element that is not an object throws ClassCastException here. Entries
                        // already put by earlier iterations stay in the map, because the catch
                        // does not clear it.
                        Map<?, ?> map = ((Map<?, ?>) element);
                        VariantHolder fields = new VariantHolder(map, (byte) 13);
                        String deviceId = fields.getRequiredString("deviceID");
                        String name = fields.getRequiredString("name");
                        byte[] identityKey = fields.getRequiredBytes("identityKey");
                        long pairedAt = fields.getLong("pairedAt");
                        TrustedDevice device = new TrustedDevice(deviceId, name, identityKey, pairedAt);
                        LinkedHashMap<String, TrustedDevice> devices = (LinkedHashMap<String, TrustedDevice>) this.devices;
                        // Two lowercase hex digits per byte, high nibble first. For example,
                        // identity key bytes 0x0A, 0xFF give the key "0aff". containsDevice builds
                        // the same encoding, so the two must stay in step.
                        StringBuilder hex = new StringBuilder(identityKey.length * 2);
                        for (byte b : identityKey) {
                            int v = b & 0xFF;
                            hex.append("0123456789abcdef".charAt(v >>> 4));
                            hex.append("0123456789abcdef".charAt(v & 0x0F));
                        }
                        // A second element with the same identity key replaces the earlier one.
                        devices.put(hex.toString(), device);
                    }
                } catch (FrameException e) {
                    // Exceptions of types other than these two are not caught and escape the
                    // constructor.
                    Log.w("IxreDex", "trust store unreadable, starting empty", e);
                } catch (ClassCastException e) {
                    Log.w("IxreDex", "trust store unreadable, starting empty", e);
                }
                return;
            }
            default:
                // The startup role, also reached through getInstance's kind 0. lock collects
                // discovered Initializer classes and prefs caches each one's create result.
                this.devices = context.getApplicationContext();
                this.lock = new HashSet<Class<?>>();
                this.prefs = new HashMap<Class<?>, Object>();
                return;
        }
    }

    // Rejection-samples coefficients in [-eta, eta] from the nibbles of buf into the polynomial.
    public static int rejectEta(TrustedDeviceStore poly, int offset, int length, byte[] buf, int bufLength, int eta) {
        // Writes into the polynomial's int[] starting at offset and returns how many coefficients
        // it wrote. A caller that gets fewer than length can call again with more bytes and a
        // larger offset.
        int[] coeffs = (int[]) poly.prefs;
        int count = 0;
        int pos = 0;
        // Each byte gives up to two candidates, low nibble first. Stops once length coefficients
        // are written or the buffer is used up, whichever comes first.
        while (count < length && pos < bufLength) {
            byte b = buf[pos];
            int low = b & 0xf;
            pos++;
            int high = (b & 0xff) >> 4;
            // A nibble below 15 maps to 2 minus the nibble mod 5, range [-2, 2]. The
            // multiply-and-shift divides by 5 exactly for 0 to 14. Example: low 13 gives 13*205 =
            // 2665, 2665 >> 10 = 2, 13 - 10 = 3, coefficient 2 - 3 = -1.
            if (eta == 2) {
                if (low < 15) {
                    // low mod 5
                    coeffs[offset + count] = 2 - (low - (low * 205 >> 10) * 5);
                    count++;
                }
                // The count check keeps the high nibble from writing past offset + length. The
                // continue also skips the count++ at the loop end, which belongs only to the high
                // nibble's write.
                if (high >= 15 || count >= length) {
                    continue;
                }
                coeffs[offset + count] = 2 - (high - (high * 205 >> 10) * 5);
            } else {
                // Any eta other than 2 or 4 consumes the whole buffer without writing, so the
                // method returns 0.
                if (eta != 4) {
                    continue;
                }
                // A nibble below 9 maps to 4 minus the nibble: 0 gives 4 and 8 gives -4. Nibbles 9
                // to 15 are rejected.
                if (low < 9) {
                    coeffs[offset + count] = 4 - low;
                    count++;
                }
                if (high >= 9 || count >= length) {
                    continue;
                }
                coeffs[offset + count] = 4 - high;
            }
            count++;
        }
        return count;
    }

    // Rejection-samples uniform coefficients below 8380417 from 23-bit little-endian triples of buf.
    public static int rejectUniform(TrustedDeviceStore poly, int offset, int length, byte[] buf, int bufLength) {
        // Writes from offset into the polynomial's coefficients and returns the count written.
        // Fewer than length means the buffer ran out.
        int[] coeffs = (int[]) poly.prefs;
        int count = 0;
        int pos = 0;
        // Each candidate uses exactly three bytes. A tail of one or two bytes is ignored.
        while (count < length) {
            int next = pos + 3;
            if (next > bufLength) {
                break;
            }
            // Three bytes little-endian with the top bit cleared, so values run from 0 to 8388607.
            // Example: bytes 0x01, 0x02, 0x83 give 0x830201, and masking leaves 0x030201 = 197121,
            // which is accepted.
            int value = ((buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16) & 0x7fffff;
            if (value < 8380417) {
                coeffs[offset + count] = value;
                count++;
            }
            pos = next;
        }
        return count;
    }

    // Writes one length-prefixed frame (type byte + payload), encrypting it when a cipher is set.
    public static void sendFrame(TrustedDeviceStore channel, int type, byte[] payload) throws IOException {
        try {
            int length = payload.length;
            // The whole frame, including cipher init and counter update, is built and written
            // under the channel's monitor. Concurrent senders therefore never interleave a length
            // prefix with another frame's body.
            synchronized (channel.lock) {
                // The type byte takes one byte ahead of the payload: a 10-byte payload gives an
                // 11-byte plaintext frame. A null payload fails at payload.length.
                int frameLength = length + 1;
                byte[] frame = new byte[frameLength];
                frame[0] = (byte) type;
                System.arraycopy(payload, 0, frame, 1, length);
                CipherContext frameCipher = (CipherContext) channel.devices;
                if (frameCipher != null) {
                    Cipher cipher = frameCipher.cipher;
                    cipher.init(Cipher.ENCRYPT_MODE, frameCipher.key, frameCipher.nonceSpec());
                    frame = cipher.doFinal(frame, 0, frameLength);
                    // The counter is bumped only after doFinal returns, so a failed encryption
                    // leaves it unchanged.
                    frameCipher.counter += 1L;
                }
                DataOutputStream out = (DataOutputStream) channel.prefs;
                // The 4-byte big-endian prefix is the length after encryption, so it includes any
                // bytes the cipher adds.
                out.writeInt(frame.length);
                out.write(frame);
                // Flushing per frame sends it through the 64 KiB buffer right away instead of
                // waiting for the buffer to fill.
                out.flush();
            }
        } catch (Throwable thrown) {
            // IO and cipher exceptions propagate unchanged; the cipher ones are not declared.
            throw sneakyThrow(thrown);
        }
    }

    public static TrustedDeviceStore getInstance(Context context) {
        // The context is used only by the first successful call. Later calls return the same
        // instance whatever context they pass.
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new TrustedDeviceStore(context, (byte) 0);
                }
            }
        }
        return instance;
    }

    // Persist the current in-memory set. Entries with a null value are left out.
    public void saveTrustedDevices() {
        Collection<TrustedDevice> values = ((LinkedHashMap<String, TrustedDevice>) this.devices).values();
        // Capacity hint only: values is a Collection, so this gives its size, and 10 applies only
        // to non-collections.
        ArrayList<MapBuilder> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (TrustedDevice device : values) {
            PairValue[] entries = new PairValue[4];
            entries[0] = new PairValue("deviceID", device.deviceId);
            entries[1] = new PairValue("name", device.name);
            entries[2] = new PairValue("identityKey", device.identityKey);
            Long pairedAt = device.pairedAt;
            entries[3] = new PairValue("pairedAt", pairedAt);
            MapBuilder json = new MapBuilder();
            for (int i = 0; i < 4; i++) {
                PairValue entry = entries[i];
                String key = (String) entry.first;
                Object value = entry.second;
                if (value != null) {
                    json.entries.put(key, value);
                }
            }
            list.add(json);
        }
        SharedPreferences preferences = (SharedPreferences) this.prefs;
        SharedPreferences.Editor editor = preferences.edit();
        StringBuilder builder = new StringBuilder();
        // Every save serializes the full list, so the cost grows with the number of devices.
        JsonEncoder.append(builder, list);
        editor.putString(KEY, builder.toString());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in this process sees the new list.
        editor.apply();
    }

    // The main thread's value lives in devices; other threads' values live in the map in prefs.
    public void setValue(Object value) {
        // Main-thread reads and writes use devices with no lock. Every other thread goes through
        // the ThreadValueMap held in the AtomicReference.
        long threadId = ThreadIds.currentThreadId();
        if (threadId == MainThreadHolder.mainThreadId) {
            this.devices = value;
            return;
        }
        // The monitor serializes writers, so two threads adding entries at once cannot both build
        // a new map from the same old one and lose an entry.
        synchronized (this.lock) {
            ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.prefs).get();
            int index = map.find(threadId);
            // An existing entry is overwritten in place in the values array. Only a new thread
            // replaces the map reference.
            if (index >= 0) {
                map.values[index] = value;
                return;
            }
            ((AtomicReference) this.prefs).set(map.with(threadId, value));
        }
    }

    /**
     * The draw-scope accessors serve kind 3, where devices holds a CanvasDrawScope, and read or
     * write its parent's fields directly.
     */
    public void setCanvas(Canvas canvas) {
        ((CanvasDrawScope) this.devices).parent.canvas = canvas;
    }

    public void setDensity(Density density) {
        ((CanvasDrawScope) this.devices).parent.density = density;
    }

    public void setLayoutDirection(Direction layoutDirection) {
        ((CanvasDrawScope) this.devices).parent.layoutDirection = layoutDirection;
    }

    public void setSize(long size) {
        ((CanvasDrawScope) this.devices).parent.size = size;
    }

    /**
     * prefs is the registry, lock the key string and devices the provider to remove. A missing
     * list for the key leaves the registry as it is.
     */
    public void unregisterSavedStateProvider() {
        SavedStateProviders registry = (SavedStateProviders) this.prefs;
        String key = (String) this.lock;
        List providers = (List) registry.get(key);
        if (providers != null) {
            providers.remove((SavedStateProvider) this.devices);
        }
        // An emptied list is not put back into the registry.
        if (providers != null && !providers.isEmpty()) {
            registry.put(key, providers);
        }
    }

    /**
     * Serves kind 4, whose byte constructor creates the three holders; hasEntries reads the same
     * three.
     */
    public void dispatchLayout(SortableNode node, InvalidationKind kind) {
        VariantHolder measureSet = (VariantHolder) this.prefs;
        VariantHolder layoutSet = (VariantHolder) this.lock;
        VariantHolder lookaheadSet = (VariantHolder) this.devices;
        // Ordinals 0 and 1 always reach both sets. Ordinals 2 and 3 go only to lookaheadSet when the node
        // has a secondary root.
        switch (kind.ordinal()) {
            case 0:
                measureSet.add(node);
                lookaheadSet.add(node);
                break;
            case 1:
                layoutSet.add(node);
                lookaheadSet.add(node);
                break;
            case 2:
                if (node.secondaryRoot != null) {
                    lookaheadSet.add(node);
                } else {
                    measureSet.add(node);
                }
                break;
            case 3:
                if (node.secondaryRoot != null) {
                    lookaheadSet.add(node);
                } else {
                    layoutSet.add(node);
                }
                break;
            // Reached only if InvalidationKind has more than four constants.
            default:
                BranchErrors.unexpectedBranch();
                break;
        }
    }

    public void clearChildren() {
        ((ArrayList) this.lock).clear();
        // Resets the current node to the root in prefs, since the cleared stack no longer leads
        // back to it.
        this.devices = this.prefs;
        SortableNode node = (SortableNode) this.prefs;
        TrackedNodeList children = node.children;
        // Children are detached from last to first. With no children the loop ends at once, but
        // clear and notifyChanged still run.
        int index = children.nodes.size - 1;
        NodeArray array;
        while (true) {
            array = children.nodes;
            if (-1 >= index) {
                break;
            }
            node.detach((SortableNode) array.items[index]);
            index--;
        }
        array.clear();
        children.runner.notifyChanged();
    }

    @Override
    public void insertChild(int index, Object node) {
        SortableNode child = (SortableNode) node;
        // Inserts into the current node, the one set by the last pushChild or the root.
        SortableNode parent = (SortableNode) this.devices;
        parent.insertAt(index, child);
    }

    @Override
    public void pushChild(Object node) {
        ((ArrayList) this.lock).add(this.devices);
        // The old current node goes on the stack first, so popChild can restore it.
        this.devices = node;
    }

    // Called on a reused node: resets its elements and gives it a fresh id.
    @Override
    public void reuseNode() {
        // The node being reused is the current node of the applier.
        SortableNode node = (SortableNode) this.devices;
        NodeChain chain = node.nodeChain;
        if (!node.isAttached()) {
            InternalChecks.fail("onReuse is only expected on attached node");
        }
        node.calculatingSemantics = false;
        // A deactivated node only has its flag cleared and skips the three modifier passes below.
        if (node.deactivated) {
            node.deactivated = false;
        } else {
            LayoutModifierBase head = node.nodeChain.head;
            // Three separate passes over the chain: all active modifiers detach, then all attach,
            // then all reset. Each pass finishes before the next begins.
            for (LayoutModifierBase modifier = head; modifier != null; modifier = modifier.next) {
                if (modifier.active) {
                    modifier.onDetach();
                }
            }
            LayoutModifierBase toAttach = head;
            while (true) {
                if (toAttach == null) {
                    break;
                }
                if (toAttach.active) {
                    toAttach.onAttach();
                }
                toAttach = toAttach.next;
            }
            LayoutModifierBase toReset = head;
            while (true) {
                if (toReset == null) {
                    break;
                }
                if (toReset.active) {
                    toReset.onReset();
                }
                toReset = toReset.next;
            }
        }
        // The old id is kept so the owner's node map and the probe's tracking can be rekeyed after
        // the new id is assigned.
        int oldId = node.id;
        LayoutOwner owner = node.owner;
        if (owner != null) {
            // Removed from the rect manager under the old id and added back at the end, after the
            // id and flags have changed.
            RectManager rectManager = owner.getRectManager();
            if (rectManager != null) {
                rectManager.remove(node);
            }
        }
        // The shared atomic counter gives each reuse a new id, even when several threads reuse
        // nodes at once.
        node.id = NodeIdCounter.counter.addAndGet(1);
        LayoutOwner ownerToRekey = node.owner;
        if (ownerToRekey != null) {
            ownerToRekey.getLayoutNodes().remove(oldId);
            ownerToRekey.getLayoutNodes().put(node.id, node);
        }
        // onUpdate runs from tail to head, following previous links.
        for (LayoutModifierBase modifier = chain.tail; modifier != null; modifier = modifier.previous) {
            modifier.onUpdate();
        }
        chain.reset();
        // onReuse runs only when the chain reports flag 8.
        if (chain.has(8)) {
            node.onReuse();
        }
        SortableNode.resetFlags(node);
        LayoutOwner ownerToProbe = node.owner;
        if (ownerToProbe != null) {
            ProbeState probeState = ownerToProbe.probe;
            if (probeState != null) {
                LayoutOwner probedOwner = probeState.owner;
                ProbeRegistry registry = probeState.registry;
                Bitset trackedIds = probeState.trackedIds;
                // Tracking moves to the new id. The old id is reported untracked if it was
                // tracked, and the new id is tracked only when the node's attributes carry
                // TRACKED.
                if (trackedIds.contains(oldId)) {
                    registry.setTracked(probedOwner, oldId, false);
                }
                NodeAttributes attributes = node.attributes();
                if (attributes != null && attributes.attrs.has(NodeAttribute.TRACKED)) {
                    trackedIds.add(node.id);
                    registry.setTracked(probedOwner, node.id, true);
                }
            }
        }
        LayoutOwner ownerToReadd = node.owner;
        if (ownerToReadd == null) {
            return;
        }
        RectManager rectManagerToReadd = ownerToReadd.getRectManager();
        if (rectManagerToReadd == null) {
            return;
        }
        rectManagerToReadd.add(node);
    }

    // Children are inserted bottom-up only.
    @Override
    public void insertChildTopDown(int index, Object node) {
        SortableNode child = (SortableNode) node;
    }

    @Override
    public void moveChildren(int from, int to, int count) {
        // The moves happen in the current node's child list.
        SortableNode node = (SortableNode) this.devices;
        TrackedNodeList children = node.children;
        // Equal positions return before any invalidation.
        if (from == to) {
            return;
        }
        int step = 0;
        while (true) {
            if (step >= count) {
                break;
            }
            // When moving backward (from > to), element from + k goes to to + k, so the moved block
            // keeps its order.
            int source = from > to ? from + step : from;
            // Moving forward, the source stays at from, because each removal shifts the block
            // left. Trace: [A,B,C,D,E] with from 0, to 3, count 2 gives [B,C,D,A,E], then
            // [C,D,A,B,E]. Backward, from 3 to 0 with count 2 gives [D,A,B,C,E], then [D,E,A,B,C].
            int target = from > to ? to + step : (to + count) - 2;
            NodeArray array = children.nodes;
            ChangeNotifier changeNotifier = children.runner;
            Object removed = array.removeAt(source);
            // Listeners are told after the removal and again after the insert, so each step sends
            // two notifications.
            changeNotifier.notifyChanged();
            SortableNode moved = (SortableNode) removed;
            children.nodes.add(target, moved);
            changeNotifier.notifyChanged();
            step++;
        }
        // One round of layout, measure and placement invalidation covers the whole move.
        node.invalidateLayout();
        node.invalidateMeasure();
        node.invalidatePlacement();
    }

    @Override
    public Object getChild() {
        // Returns the current node, not a child of it.
        return this.devices;
    }

    @Override
    public void removeChildren(int index, int count) {
        SortableNode node = (SortableNode) this.devices;
        TrackedNodeList children = node.children;
        // InternalChecks.fail is called for a negative count. A count of 0 makes position = index - 1, so
        // nothing is removed.
        if (count < 0) {
            InternalChecks.fail("count (" + count + ") must be greater than 0");
        }
        // Example: index 2 and count 3 start at position 4 and remove 4, 3, then 2.
        int position = (index + count) - 1;
        if (index <= position) {
            // Removal runs from the highest index down to index, so the indices still to be removed do
            // not shift.
            while (true) {
                // Each child is detached while it is still in the array, then removed, and
                // listeners are told after each removal.
                node.detach((SortableNode) children.nodes.items[position]);
                children.nodes.removeAt(position);
                children.runner.notifyChanged();
                if (position == index) {
                    return;
                }
                position--;
            }
        }
    }

    public void initializeFromBundle(Bundle bundle) {
        // The discovered set is a field and outlives the call, so classes found earlier are
        // visited again. initializeComponent then returns their cached results.
        HashSet<Class<?>> discovered = (HashSet<Class<?>>) this.lock;
        String startupMarker = ((Context) this.devices).getString(R.string.androidx_startup);
        try {
            // A null bundle does nothing.
            if (bundle != null) {
                HashSet initializing = new HashSet();
                Iterator<String> keys = bundle.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Only keys whose value equals the startup marker string are loaded. A missing
                    // value is null, which never matches.
                    if (startupMarker.equals(bundle.getString(key, null))) {
                        Class<?> component = Class.forName(key);
                        // Classes that do not implement Initializer are silently ignored.
                        if (Initializer.class.isAssignableFrom(component)) {
                            discovered.add(component);
                        }
                    }
                }
                // initializing is fresh for each call, so cycle detection covers only this call's
                // dependency walk.
                Iterator<Class<?>> components = discovered.iterator();
                while (components.hasNext()) {
                    initializeComponent(components.next(), initializing);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    public Object initializeComponent(Class component, HashSet initializing) {
        // Results are cached by class; this map persists for the lifetime of the instance.
        HashMap<Class<?>, Object> initialized = (HashMap<Class<?>, Object>) this.prefs;
        boolean tracing = Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // initializing holds the classes on the current dependency path. Example: A depends on
            // B and B on A, so the walk adds A, then B, then finds A already there. When the cycle
            // shows up in a nested call, the caller's catch around its dependency loop wraps it in
            // StartupException.
            if (initializing.contains(component)) {
                // This exception is thrown outside the inner try, so it is not wrapped in
                // StartupException.
                throw new IllegalStateException("Cannot initialize ".concat(component.getName()).concat(". Cycle detected."));
            }
            // containsKey rather than get, so a component whose create returned null still counts
            // as initialized and is not created again.
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Any failure from construction, dependencies or create is wrapped in
                    // StartupException. The component then stays in initializing.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor(null).newInstance(null);
                    List<Class> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    // Dependencies are all created before this component's create runs.
                    Object result = initializer.create((Context) this.devices);
                    initializing.remove(component);
                    initialized.put(component, result);
                    return result;
                } catch (Throwable thrown) {
                    throw new StartupException(thrown);
                }
            }
            return initialized.get(component);
        } finally {
            Trace.endSection();
        }
    }

    public Object getValue() {
        long threadId = ThreadIds.currentThreadId();
        // Matches setValue: the main thread reads devices directly.
        if (threadId == MainThreadHolder.mainThreadId) {
            return this.devices;
        }
        // Other threads read the current map without the monitor; a thread that never set a value
        // gets null.
        ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.prefs).get();
        int index = map.find(threadId);
        if (index >= 0) {
            return map.values[index];
        }
        return null;
    }

    public Canvas getCanvas() {
        return ((CanvasDrawScope) this.devices).parent.canvas;
    }

    // Rebuilds the cached wrapper only when the default LocaleList instance has changed.
    public LocaleListWrapper getLocales() {
        LocaleListWrapper localeListWrapper;
        // Serves the byte constructor's default branch, whose TaggedLock in devices is the
        // monitor. prefs and lock start null, so the first call always builds the wrapper.
        LocaleList defaultLocales = LocaleList.getDefault();
        synchronized ((TaggedLock) this.devices) {
            localeListWrapper = (LocaleListWrapper) this.lock;
            // The LocaleList is compared by reference, so an equal but newly created default list
            // still forces a rebuild.
            if (localeListWrapper == null || defaultLocales != ((LocaleList) this.prefs)) {
                int size = defaultLocales.size();
                ArrayList items = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    items.add(new LocaleItem(defaultLocales.get(i)));
                }
                localeListWrapper = new LocaleListWrapper(items);
                this.prefs = defaultLocales;
                this.lock = localeListWrapper;
            }
        }
        return localeListWrapper;
    }

    @Override
    public void popChild() {
        ArrayList stack = (ArrayList) this.lock;
        // Restores the parent saved by the matching pushChild. An empty stack makes
        // ArrayList.remove(-1) throw IndexOutOfBoundsException.
        this.devices = stack.remove(stack.size() - 1);
    }

    public long getSize() {
        return ((CanvasDrawScope) this.devices).parent.size;
    }

    // Caches in the slot's flags whether the typeface can draw the given range (2) or not (1).
    public boolean hasGlyphFor(CharSequence text, int from, int to, GlyphSlot slot) {
        // The low two bits are 0 when unknown, 1 when the range has no glyph and 2 when it has
        // one. Bit 4 is kept as it is.
        if ((slot.flags & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) this.devices;
            MetadataTable table = slot.metadataItem();
            int offset = table.offset(8);
            if (offset != 0) {
                table.buffer.getShort(offset + table.position);
            }
            // Each thread reuses one StringBuilder for the substring it checks.
            ThreadLocal builderCache = GlyphChecker.builderCache;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builderCache.get();
            sb.setLength(0);
            // to is exclusive: from 2 and to 4 take chars 2 and 3.
            while (from < to) {
                sb.append(text.charAt(from));
                from++;
            }
            boolean hasGlyph = checker.paint.hasGlyph(sb.toString());
            // Example: flags 4 with a glyph present become 2 | 4 = 6, and (6 & 3) == 2 returns
            // true.
            slot.flags = (hasGlyph ? 2 : 1) | (slot.flags & 4);
        }
        return (slot.flags & 3) == 2;
    }

    public boolean hasEntries() {
        // True when at least one of the three sets has a node; false only when all three are
        // empty.
        return !(((NodeSortedSet) ((VariantHolder) this.prefs).value).isEmpty() && ((NodeSortedSet) ((VariantHolder) this.devices).value).isEmpty() && ((NodeSortedSet) ((VariantHolder) this.lock).value).isEmpty());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                // Kind 10 prints all coefficients as "[c0, c1, ..., c255]". Other kinds fall back
                // to Object.toString.
                for (int i = 0; i < ((int[]) this.prefs).length; i++) {
                    sb.append(((int[]) this.prefs)[i]);
                    if (i != ((int[]) this.prefs).length - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("]");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public boolean isDetached() {
        // Kind 14: compares the source's current value by reference with the one captured at
        // construction. An unchanged value is detached only if some ancestor is; a changed value
        // always counts as detached. The check walks up the parent chain recursively.
        if (((ValueHolder) this.prefs).getValue() == this.devices) {
            TrustedDeviceStore parent = (TrustedDeviceStore) this.lock;
            if (parent == null || !parent.isDetached()) {
                return false;
            }
        }
        return true;
    }

    public boolean containsDevice(byte[] id) {
        boolean containsKey;
        synchronized (this.lock) {
            LinkedHashMap map = (LinkedHashMap) this.devices;
            // Same lowercase hex encoding as the kind-13 constructor, so a key read from storage
            // and a lookup for the same bytes match.
            StringBuilder sb = new StringBuilder(id.length * 2);
            for (byte b : id) {
                int v = b & 255;
                sb.append("0123456789abcdef".charAt(v >>> 4));
                sb.append("0123456789abcdef".charAt(v & 15));
            }
            containsKey = map.containsKey(sb.toString());
        }
        return containsKey;
    }

    public void invalidateNode() {
        // prefs holds the node here. A node with no owner is not invalidated.
        LayoutOwner layoutOwner = ((SortableNode) this.prefs).owner;
        if (layoutOwner == null) {
            return;
        }
        layoutOwner.invalidate();
    }

    public void packCoefficients(int pos, byte[] dest) {
        // Writes the 256 coefficients as unsigned offsets eta - c starting at pos in dest.
        int[] coeffs = (int[]) this.prefs;
        byte eta = ((ParamSet) this.lock).eta;
        byte[] t = new byte[8];
        // eta 2: each t = 2 - c lies in [0, 4] and takes 3 bits, so 8 coefficients fill 3 bytes
        // and 32 groups give 96 bytes. Example: c = -1 gives t = 3.
        if (eta == 2) {
            for (int i = 0; i < 32; i++) {
                t[0] = (byte) (eta - coeffs[(i * 8) + 0]);
                t[1] = (byte) (eta - coeffs[(i * 8) + 1]);
                t[2] = (byte) (eta - coeffs[(i * 8) + 2]);
                t[3] = (byte) (eta - coeffs[(i * 8) + 3]);
                t[4] = (byte) (eta - coeffs[(i * 8) + 4]);
                t[5] = (byte) (eta - coeffs[(i * 8) + 5]);
                t[6] = (byte) (eta - coeffs[(i * 8) + 6]);
                t[7] = (byte) (eta - coeffs[(i * 8) + 7]);
                int base = pos + (i * 3);
                // Byte 0 holds t0, t1 and the low 2 bits of t2. Byte 1 holds t2's top bit, t3, t4
                // and the low bit of t5. Byte 2 holds t5's top 2 bits, t6 and t7.
                dest[base + 0] = (byte) (t[0] | (t[1] << 3) | (t[2] << 6));
                dest[base + 1] = (byte) ((t[2] >> 2) | (t[3] << 1) | (t[4] << 4) | (t[5] << 7));
                dest[base + 2] = (byte) ((t[5] >> 1) | (t[6] << 2) | (t[7] << 5));
            }
            return;
        }
        if (eta == 4) {
            // eta 4: each t = 4 - c lies in [0, 8] and takes 4 bits, two per byte, so 128 bytes
            // cover 256 coefficients.
            for (int i = 0; i < 128; i++) {
                t[0] = (byte) (eta - coeffs[(i * 2) + 0]);
                t[1] = (byte) (eta - coeffs[(i * 2) + 1]);
                int base = pos + i;
                dest[base + 0] = (byte) (t[0] | (t[1] << 4));
            }
            return;
        }
        // dest is left untouched for any other eta.
        throw new RuntimeException("Eta needs to be 2 or 4!");
    }

    public void unpackCoefficients(int pos, byte[] buf) {
        // Reverses packCoefficients: reads the unsigned fields, then turns each back into c = eta
        // - t.
        int eta = ((ParamSet) this.lock).eta;
        if (eta == 2) {
            for (int i = 0; i < 32; i++) {
                // Example: a first byte of 0x1A gives t0 = 0x1A & 7 = 2, so c = 0, and t1 = (0x1A
                // >> 3) & 7 = 3, so c = -1. Fields that cross a byte boundary combine the top bits
                // of one byte with masked low bits of the next.
                int base = (i * 3) + pos;
                ((int[]) this.prefs)[(i * 8) + 0] = buf[base + 0] & 7;
                ((int[]) this.prefs)[(i * 8) + 1] = (buf[base + 0] >> 3) & 7;
                ((int[]) this.prefs)[(i * 8) + 2] = ((buf[base + 0] & 0xff) >> 6) | ((buf[base + 1] << 2) & 7);
                ((int[]) this.prefs)[(i * 8) + 3] = (buf[base + 1] >> 1) & 7;
                ((int[]) this.prefs)[(i * 8) + 4] = (buf[base + 1] >> 4) & 7;
                ((int[]) this.prefs)[(i * 8) + 5] = ((buf[base + 1] & 0xff) >> 7) | ((buf[base + 2] << 1) & 7);
                ((int[]) this.prefs)[(i * 8) + 6] = (buf[base + 2] >> 2) & 7;
                ((int[]) this.prefs)[(i * 8) + 7] = (buf[base + 2] >> 5) & 7;
                ((int[]) this.prefs)[(i * 8) + 0] = eta - ((int[]) this.prefs)[(i * 8) + 0];
                ((int[]) this.prefs)[(i * 8) + 1] = eta - ((int[]) this.prefs)[(i * 8) + 1];
                ((int[]) this.prefs)[(i * 8) + 2] = eta - ((int[]) this.prefs)[(i * 8) + 2];
                ((int[]) this.prefs)[(i * 8) + 3] = eta - ((int[]) this.prefs)[(i * 8) + 3];
                ((int[]) this.prefs)[(i * 8) + 4] = eta - ((int[]) this.prefs)[(i * 8) + 4];
                ((int[]) this.prefs)[(i * 8) + 5] = eta - ((int[]) this.prefs)[(i * 8) + 5];
                ((int[]) this.prefs)[(i * 8) + 6] = eta - ((int[]) this.prefs)[(i * 8) + 6];
                ((int[]) this.prefs)[(i * 8) + 7] = eta - ((int[]) this.prefs)[(i * 8) + 7];
            }
            return;
        }
        // For any eta other than 2 or 4 nothing is written and no exception is thrown.
        if (eta == 4) {
            for (int i = 0; i < 128; i++) {
                ((int[]) this.prefs)[(i * 2) + 0] = buf[pos + i] & 15;
                ((int[]) this.prefs)[(i * 2) + 1] = (buf[pos + i] >> 4) & 15;
                ((int[]) this.prefs)[(i * 2) + 0] = eta - ((int[]) this.prefs)[(i * 2) + 0];
                ((int[]) this.prefs)[(i * 2) + 1] = eta - ((int[]) this.prefs)[(i * 2) + 1];
            }
        }
    }

    // Walks the text through the trie; action 1 restarts after the segment's first code point,
    // 2 extends the current match, 3 reports a completed match to the consumer.
    public Object segmentGraphemes(CharSequence text, int start, int end, int maxGraphemes, boolean clusterFallback, SegmentSink consumer) {
        // Each call starts a fresh Segmenter at the trie root held by lock.
        Segmenter segmenter = new Segmenter((TrieNode) ((NsdAdvertiser) this.lock).root);
        int position = start;
        // Reading the first code point needs start to be inside text, even when start equals end.
        int codePoint = Character.codePointAt(text, position);
        int found = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            int segmentStart = position;
            // Scanning stops at end, after maxGraphemes reported matches, or when the consumer
            // returns false.
            while (position < end && found < maxGraphemes && keepGoing) {
                TrieNode next = segmenter.current.children.get(codePoint);
                int action;
                // Outside a match, a trie child starts one with count 1; a code point with no
                // child resets and gives action 1.
                if (segmenter.state != 2) {
                    if (next == null) {
                        segmenter.reset();
                        action = 1;
                    } else {
                        segmenter.state = 2;
                        segmenter.current = next;
                        segmenter.count = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    segmenter.current = next;
                    segmenter.count++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // text variation selector
                    segmenter.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    TrieNode current = segmenter.current;
                    if (current.value != null) {
                        if (segmenter.count == 1) {
                            if (!segmenter.hasDefault()) {
                                segmenter.reset();
                                action = 1;
                            } else {
                                segmenter.matched = segmenter.current;
                                segmenter.reset();
                                action = 3;
                            }
                        } else {
                            segmenter.matched = current;
                            segmenter.reset();
                            action = 3;
                        }
                    } else {
                        segmenter.reset();
                        action = 1;
                    }
                } else {
                    // emoji variation selector
                    action = 2;
                }
                // After action 3, position and codePoint stay the same and the segmenter is reset.
                // The code point that ended the match is then examined again as the start of the
                // next segment.
                segmenter.last = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Without clusterFallback, a match the typeface can already draw is
                        // skipped without reporting and without counting toward maxGraphemes.
                        if (!clusterFallback && hasGlyphFor(text, segmentStart, position, segmenter.matched.value)) {
                            continue outer;
                        }
                        keepGoing = consumer.accept(text, segmentStart, position, segmenter.matched.value);
                        found++;
                        continue outer;
                    }
                    // Action 2 moves past the current code point by its char count. codePoint is
                    // refreshed only while position is still inside the range.
                    position = Character.charCount(codePoint) + position;
                    if (position < end) {
                        codePoint = Character.codePointAt(text, position);
                    }
                    continue;
                }
                // Example: a two-code-point prefix that fails at the third resumes scanning at the
                // prefix's second code point.
                position = Character.charCount(Character.codePointAt(text, segmentStart)) + segmentStart;
                if (position < end) {
                    codePoint = Character.codePointAt(text, position);
                }
                continue outer;
            }
            // A match still open when the range ends is reported under the same rules as action 3.
            // The consumer's return value is ignored here.
            if (segmenter.state == 2 && segmenter.current.value != null && (segmenter.count > 1 || segmenter.hasDefault()) && found < maxGraphemes && keepGoing
                    && (clusterFallback || !hasGlyphFor(text, segmentStart, position, segmenter.current.value))) {
                consumer.accept(text, segmentStart, position, segmenter.current.value);
            }
            // consumer.result() is the value returned; every path out of the inner loop reaches
            // this return.
            return consumer.result();
        }
    }

    /**
     * Assigns the three roles as given, for kinds whose objects are built elsewhere.
     */
    public TrustedDeviceStore(Object prefs, Object lock, Object devices, byte kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.lock = lock;
        this.devices = devices;
    }

    /**
     * Kind 3: the draw accessors use devices, and the holder in prefs refers back to this
     * instance.
     */
    public TrustedDeviceStore(CanvasDrawScope drawScope) {
        this.kind = 3;
        this.devices = drawScope;
        this.prefs = new VariantHolder(this, (byte) 5);
    }

    /**
     * Kind 9: prefs starts at offset 0, and the holder in devices refers back to this instance.
     */
    public TrustedDeviceStore(Nodes nodes) {
        this.kind = (byte) 9;
        this.prefs = new PackedOffset(0);
        this.lock = new ListHolder();
        this.devices = new NodesHolder(this, nodes, (byte) 9);
    }

    /**
     * Kind 7: prefs holds the view, lock a lazily created ChangeNotifier bound to this instance,
     * and devices a KeyboardHelper for the same view.
     */
    public TrustedDeviceStore(View view) {
        this.kind = 7;
        this.prefs = view;
        this.lock = Lazies.create(new ChangeNotifier(this, (byte) 5));
        this.devices = new KeyboardHelper(view);
    }

    /**
     * Kind 10: 256 zeroed coefficients. The pack and unpack loops cover exactly 256 (32 groups of
     * 8, or 128 pairs).
     */
    public TrustedDeviceStore(ParamSet paramSet) {
        this.kind = 10;
        this.prefs = new int[256];
        this.lock = paramSet;
        this.devices = paramSet.symmetric;
    }

    /**
     * Kind 5: prefs holds the device id, lock the private key bytes, and devices the 32-byte
     * encoded Ed25519 public key.
     */
    public TrustedDeviceStore(String deviceId, byte[] privateKey) {
        this.kind = 5;
        this.prefs = deviceId;
        this.lock = privateKey;
        // The public key is derived from the 32 bytes at offset 0 of privateKey.
        this.devices = new Ed25519PrivateKeyParameters(privateKey, 0).generatePublicKey().getEncoded();
    }

    /**
     * Kind 16: the root node serves as both the clearChildren target in prefs and the first
     * current node in devices; lock is the empty parent stack.
     */
    public TrustedDeviceStore(SortableNode node) {
        this.kind = 16;
        this.prefs = node;
        this.lock = new ArrayList();
        this.devices = node;
    }

    /**
     * Kind 14: devices captures the source's value at construction, and isDetached compares
     * against it later.
     */
    public TrustedDeviceStore(DeviceSource deviceSource, TrustedDeviceStore parent) {
        this.kind = 14;
        this.prefs = deviceSource;
        this.lock = parent;
        this.devices = deviceSource.value;
    }

    /**
     * Kind 1: lock is the monitor sendFrame holds while it writes.
     */
    public TrustedDeviceStore(OutputStream outputStream) {
        this.kind = 1;
        // A 64 KiB buffer. No cipher is set, so frames are written unencrypted until devices holds
        // a CipherContext.
        this.prefs = new DataOutputStream(new BufferedOutputStream(outputStream, 65536));
        this.lock = new Object();
    }

    /**
     * Kind 6: lock must be set before segmentGraphemes runs below, because segmentation reads the
     * trie root from it.
     */
    public TrustedDeviceStore(NsdAdvertiser trie, Object rootCache, GlyphChecker glyphChecker, Set precomposed) {
        this.kind = (byte) 6;
        this.prefs = rootCache;
        this.lock = trie;
        this.devices = glyphChecker;
        if (!precomposed.isEmpty()) {
            // Each code-point array must be non-empty, since segmentGraphemes reads a code point
            // at index 0.
            for (int[] codePoints : (Set<int[]>) precomposed) {
                String sequence = new String(codePoints, 0, codePoints.length);
                MarkExclusionSink sink = new MarkExclusionSink(sequence, (byte) 0);
                // maxGraphemes 1 and clusterFallback true: the glyph check is skipped and at most
                // one match per sequence reaches the sink.
                segmentGraphemes(sequence, 0, sequence.length(), 1, true, sink);
            }
        }
    }

    /**
     * Used for kinds 4, 12 and 15 and, through the default branch, for the locale cache.
     */
    public TrustedDeviceStore(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.prefs = new VariantHolder((byte) 9);
                this.lock = new VariantHolder((byte) 9);
                this.devices = new VariantHolder((byte) 9);
                break;
            // Kind 12 backs setValue and getValue: an AtomicReference to the per-thread map, plus
            // a monitor for writers.
            case 12:
                this.prefs = new AtomicReference(StateDefaults.emptyThreadMap);
                this.lock = new Object();
                break;
            case 15:
                this.prefs = new WeakHashMap();
                this.lock = new WeakHashMap();
                this.devices = new WeakHashMap();
                break;
            // Any other kind gets only the TaggedLock that getLocales synchronizes on.
            default:
                this.devices = new TaggedLock((byte) 28);
                break;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it does no runtime check. The RuntimeException
        // return type lets callers write "throw sneakyThrow(x)" to satisfy the compiler.
        throw (T) thrown;
    }

    // Kind 10 (an ML-DSA polynomial) as VariantHolder's vector code reads it: prefs holds the 256
    // coefficients, lock the parameter set and devices its symmetric primitives.
    public Object getCoeffs() {
        return this.prefs;
    }

    public Object getParams() {
        return this.lock;
    }

    public Object getSymmetric() {
        return this.devices;
    }

    // The parameter set keeps eta as a byte.
    public static int rejectEta(TrustedDeviceStore poly, int offset, int length, byte[] buf, int bufLength, byte eta) {
        // Widening keeps the sign, so eta 2 and 4 reach the int overload unchanged.
        return rejectEta(poly, offset, length, buf, bufLength, (int) eta);
    }
}
