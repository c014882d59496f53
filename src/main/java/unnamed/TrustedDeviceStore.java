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
import java.nio.ByteBuffer;
import java.security.SecureRandom;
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
    private static final String KEY = "list";

    public static volatile TrustedDeviceStore instance;
    public static final Object INSTANCE_LOCK = new Object();
    public final byte kind;
    public Object devices;
    public Object prefs;
    public Object lock;

    // Kind 13 parses the persisted list into memory; a missing or unreadable list just starts the
    // store empty. Any other kind sets up component initialization for the application context.
    public TrustedDeviceStore(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                SharedPreferences preferences = context.getSharedPreferences("trusted-hosts", Context.MODE_PRIVATE);
                this.prefs = preferences;
                this.lock = new Object();
                this.devices = new LinkedHashMap<String, TrustedDevice>();
                String stored = preferences.getString(KEY, null);
                if (stored == null) {
                    return;
                }
                try {
                    JsonParser parser = new JsonParser(stored);
                    parser.skipWhitespace();
                    Object root = parser.readValue();
                    parser.skipWhitespace();
                    // Text after the first JSON value, such as "[] x", is rejected. The list is
                    // then treated as unreadable.
                    if (!parser.isAtEnd()) {
                        throw new FrameException("trailing JSON data", null);
                    }
                    List<?> array = root instanceof List ? (List<?>) root : null;
                    // A root that is valid JSON but not an array leaves the store empty without
                    // logging.
                    if (array == null) {
                        return;
                    }
                    for (Object element : array) {
                        Map<?, ?> map = ((Map<?, ?>) element);
                        VariantHolder unit = new VariantHolder(map, (byte) 13);
                        String deviceId = unit.getRequiredString("deviceID");
                        String name = unit.getRequiredString("name");
                        byte[] identityKey = unit.getRequiredBytes("identityKey");
                        long pairedAt = unit.getLong("pairedAt");
                        TrustedDevice device = new TrustedDevice(deviceId, name, identityKey, pairedAt);
                        LinkedHashMap<String, TrustedDevice> devices = (LinkedHashMap<String, TrustedDevice>) this.devices;
                        // Keys are lowercase hex, two characters per byte. For example, bytes 0x0A
                        // 0xFF give "0aff". containsDevice must build keys the same way.
                        StringBuilder hex = new StringBuilder(identityKey.length * 2);
                        for (byte b : identityKey) {
                            int v = b & 0xFF;
                            hex.append("0123456789abcdef".charAt(v >>> 4));
                            hex.append("0123456789abcdef".charAt(v & 0x0F));
                        }
                        // If two entries share an identity key, the later device replaces the
                        // earlier one but keeps the earlier insertion position.
                        devices.put(hex.toString(), device);
                    }
                } catch (FrameException e) {
                    Log.w("IxreDex", "trust store unreadable, starting empty", e);
                } catch (ClassCastException e) {
                    Log.w("IxreDex", "trust store unreadable, starting empty", e);
                }
                return;
            }
            default:
                this.devices = context.getApplicationContext();
                this.lock = new HashSet<Class<?>>();
                this.prefs = new HashMap<Class<?>, Object>();
                return;
        }
    }

    // Rejection-samples coefficients in [-eta, eta] from the nibbles of buf into the polynomial.
    public static int rejectEta(TrustedDeviceStore poly, int offset, int length, byte[] buf, int bufLength, int eta) {
        int[] coeffs = (int[]) poly.prefs;
        int count = 0;
        int pos = 0;
        while (count < length && pos < bufLength) {
            byte b = buf[pos];
            int low = b & 0xf;
            pos++;
            int high = (b & 0xff) >> 4;
            // With eta 2, only nibble 15 is rejected. The 15 accepted values fall 3 apiece on each
            // residue mod 5, so each of -2..2 is equally likely.
            if (eta == 2) {
                if (low < 15) {
                    // low mod 5
                    coeffs[offset + count] = 2 - (low - (low * 205 >> 10) * 5);
                    count++;
                }
                // The high nibble is used only while count is still below length, so no
                // coefficient is ever written at offset + length or beyond.
                if (high >= 15 || count >= length) {
                    continue;
                }
                coeffs[offset + count] = 2 - (high - (high * 205 >> 10) * 5);
            } else {
                if (eta != 4) {
                    continue;
                }
                // With eta 4, nibbles 9..15 are rejected and 4 - low spans -4..4. For example,
                // nibble 0 gives 4 and nibble 8 gives -4.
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
        // This can be below length when buf runs out. The coefficients are then filled only up to
        // offset + count.
        return count;
    }

    // Rejection-samples uniform coefficients below 8380417 from 23-bit little-endian triples of buf.
    public static int rejectUniform(TrustedDeviceStore poly, int offset, int length, byte[] buf, int bufLength) {
        int[] coeffs = (int[]) poly.prefs;
        int count = 0;
        int pos = 0;
        while (count < length) {
            int next = pos + 3;
            if (next > bufLength) {
                break;
            }
            // Three little-endian bytes are masked to 23 bits, so the top bit of the third byte is
            // dropped. For example, bytes 01 00 80 give 0x800001 & 0x7fffff = 1.
            int value = ((buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16) & 0x7fffff;
            // Values from 8380417 to 8388607 are skipped and still consume their three bytes. A
            // trailing group of fewer than three bytes is never read.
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
            // Encryption, the counter step, the length prefix and the body all happen under one
            // lock. Concurrent senders therefore cannot interleave frames or put them on the
            // stream in a different order than the counter advanced.
            synchronized (channel.lock) {
                int frameLength = length + 1;
                byte[] frame = new byte[frameLength];
                frame[0] = (byte) type;
                System.arraycopy(payload, 0, frame, 1, length);
                CipherContext frameCipher = (CipherContext) channel.devices;
                if (frameCipher != null) {
                    Cipher cipher = frameCipher.cipher;
                    // The cipher is re-initialized for every frame with the holder's current
                    // parameters. One Cipher object is shared, so this must stay inside the lock.
                    cipher.init(Cipher.ENCRYPT_MODE, frameCipher.key, frameCipher.nonceSpec());
                    frame = cipher.doFinal(frame, 0, frameLength);
                    // The counter advances once per encrypted frame, and only after doFinal has
                    // succeeded. A failed encryption leaves it unchanged.
                    frameCipher.counter += 1L;
                }
                DataOutputStream out = (DataOutputStream) channel.prefs;
                // The prefix is the length after encryption, so it includes whatever the cipher
                // added beyond the type byte and payload.
                out.writeInt(frame.length);
                out.write(frame);
                out.flush();
            }
        } catch (Throwable thrown) {
            // IO and cipher exceptions propagate unchanged; the cipher ones are not declared.
            throw sneakyThrow(thrown);
        }
    }

    public static TrustedDeviceStore getInstance(Context context) {
        // This is double-checked locking. It relies on instance being volatile so that no other
        // thread sees a partly built store.
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    // Kind 0 takes the default branch: component initialization for the
                    // application context.
                    instance = new TrustedDeviceStore(context, (byte) 0);
                }
            }
        }
        return instance;
    }

    // Persist the current in-memory set. Entries with a null value are left out.
    public void saveTrustedDevices() {
        Collection<TrustedDevice> values = ((LinkedHashMap<String, TrustedDevice>) this.devices).values();
        ArrayList<MapBuilder> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (TrustedDevice d : values) {
            PairValue[] entries = new PairValue[4];
            entries[0] = new PairValue("deviceID", d.deviceId);
            entries[1] = new PairValue("name", d.name);
            entries[2] = new PairValue("identityKey", d.identityKey);
            // pairedAt is boxed from a primitive and is never null, so it is always written. Null
            // strings or keys are omitted.
            Long pairedAt = d.pairedAt;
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
        JsonEncoder.append(builder, list);
        editor.putString(KEY, builder.toString());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    // The main thread's value lives in devices; other threads' values live in the map in prefs.
    public void setValue(Object obj) {
        long threadId = ThreadIds.currentThreadId();
        // The main thread stores its value without taking the lock. Other threads go through the
        // copy-on-write map below.
        if (threadId == MainThreadHolder.mainThreadId) {
            this.devices = obj;
            return;
        }
        synchronized (this.lock) {
            ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.prefs).get();
            int index = map.find(threadId);
            // An existing slot is overwritten in place. A new thread gets a new map swapped into
            // the AtomicReference, so getValue can read without the lock.
            if (index >= 0) {
                map.values[index] = obj;
                return;
            }
            ((AtomicReference) this.prefs).set(map.with(threadId, obj));
        }
    }

    public void setSessionKey(Canvas canvas) {
        ((CanvasDrawScope) this.devices).parent.canvas = canvas;
    }

    public void setLocalSource(Density scope) {
        ((CanvasDrawScope) this.devices).parent.density = scope;
    }

    public void setRemoteSource(Direction direction) {
        ((CanvasDrawScope) this.devices).parent.layoutDirection = direction;
    }

    public void setTimestamp(long j) {
        ((CanvasDrawScope) this.devices).parent.size = j;
    }

    public void removeDevice() {
        SavedStateProviders scheduler = (SavedStateProviders) this.prefs;
        String key = (String) this.lock;
        List list = (List) scheduler.get(key);
        if (list != null) {
            list.remove((SavedStateProvider) this.devices);
        }
        // An emptied list is not put back into the scheduler.
        if (list != null && !list.isEmpty()) {
            scheduler.put(key, list);
        }
    }

    public void dispatchLayout(SortableNode pane, InvalidationKind event) {
        VariantHolder hubPane = (VariantHolder) this.prefs;
        VariantHolder payload = (VariantHolder) this.lock;
        VariantHolder sm = (VariantHolder) this.devices;
        // Ordinals 0 and 1 always reach both holders. Ordinals 2 and 3 go only to sm when the pane
        // has a secondary root.
        switch (event.ordinal()) {
            case 0:
                hubPane.add(pane);
                sm.add(pane);
                break;
            case 1:
                payload.add(pane);
                sm.add(pane);
                break;
            case 2:
                if (pane.secondaryRoot != null) {
                    sm.add(pane);
                } else {
                    hubPane.add(pane);
                }
                break;
            case 3:
                if (pane.secondaryRoot != null) {
                    sm.add(pane);
                } else {
                    payload.add(pane);
                }
                break;
            default:
                BranchErrors.unexpectedBranch();
                break;
        }
    }

    public void clearChildren() {
        ((ArrayList) this.lock).clear();
        this.devices = this.prefs;
        SortableNode node = (SortableNode) this.prefs;
        TrackedNodeList store = node.children;
        int i = ((NodeArray) store.nodes).size - 1;
        NodeArray array;
        // Children are detached from last to first, and then the array is cleared with a single
        // change notification.
        while (true) {
            array = (NodeArray) store.nodes;
            if (-1 >= i) {
                break;
            }
            node.detach((SortableNode) array.items[i]);
            i--;
        }
        array.clear();
        ((ChangeNotifier) store.runner).notifyChanged();
    }

    @Override
    public void insertChild(int i, Object obj) {
        SortableNode instance = (SortableNode) obj;
        SortableNode parent = (SortableNode) this.devices;
        parent.insertAt(i, instance);
    }

    @Override
    public void pushChild(Object obj) {
        ((ArrayList) this.lock).add(this.devices);
        this.devices = obj;
    }

    // Called on a reused node: resets its elements and gives it a fresh id.
    @Override
    public void reuseNode() {
        SortableNode node = (SortableNode) this.devices;
        NodeChain holder = node.nodeChain;
        // InternalChecks.fail is called when the node is not attached.
        if (!node.isAttached()) {
            InternalChecks.fail("onReuse is only expected on attached node");
        }
        node.calculatingSemantics = false;
        if (node.deactivated) {
            node.deactivated = false;
        } else {
            LayoutModifierBase modifierNode = (LayoutModifierBase) node.nodeChain.head;
            // All active elements are detached first, then reattached, then reset. Each pass
            // finishes over the whole chain before the next one starts.
            for (LayoutModifierBase modifierNode2 = modifierNode; modifierNode2 != null; modifierNode2 = modifierNode2.next) {
                if (modifierNode2.active) {
                    modifierNode2.onDetach();
                }
            }
            LayoutModifierBase modifierNode3 = modifierNode;
            while (true) {
                if (modifierNode3 == null) {
                    break;
                }
                if (modifierNode3.active) {
                    modifierNode3.onAttach();
                }
                modifierNode3 = modifierNode3.next;
            }
            LayoutModifierBase modifierNode4 = modifierNode;
            while (true) {
                if (modifierNode4 == null) {
                    break;
                }
                if (modifierNode4.active) {
                    modifierNode4.onReset();
                }
                modifierNode4 = modifierNode4.next;
            }
        }
        // The old id is kept so the rect manager, the owner's node map and the probe can drop it
        // before the fresh id replaces it.
        int i = node.id;
        LayoutOwner layoutOwner = node.owner;
        if (layoutOwner != null) {
            RectManager rectManager = layoutOwner.getRectManager();
            if (rectManager != null) {
                // The node leaves the rect manager before its id changes and is added back at the
                // end under the new id.
                rectManager.remove(node);
            }
        }
        node.id = NodeIdCounter.counter.addAndGet(1);
        LayoutOwner layoutOwner2 = node.owner;
        if (layoutOwner2 != null) {
            // The owner's node map is re-keyed from the old id to the new one.
            layoutOwner2.getLayoutNodes().remove(i);
            layoutOwner2.getLayoutNodes().put(node.id, node);
        }
        // Updates run from tail to head, the opposite order of the passes above.
        for (LayoutModifierBase modifierNode5 = (LayoutModifierBase) holder.tail; modifierNode5 != null; modifierNode5 = modifierNode5.previous) {
            modifierNode5.onUpdate();
        }
        holder.reset();
        if (holder.has(8)) {
            node.onReuse();
        }
        SortableNode.resetFlags(node);
        LayoutOwner layoutOwner3 = node.owner;
        if (layoutOwner3 != null) {
            ProbeState probeState = layoutOwner3.probe;
            if (probeState != null) {
                LayoutOwner layoutOwner4 = probeState.owner;
                ProbeRegistry attributes = probeState.registry;
                Bitset bitset = probeState.trackedIds;
                // A tracked old id is removed from the probe. The new id is registered only when
                // the node carries the TRACKED attribute.
                if (bitset.contains(i)) {
                    attributes.setTracked(layoutOwner4, i, false);
                }
                NodeAttributes attributes2 = node.attributes();
                if (attributes2 != null && attributes2.attrs.has(NodeAttribute.TRACKED)) {
                    bitset.add(node.id);
                    attributes.setTracked(layoutOwner4, node.id, true);
                }
            }
        }
        LayoutOwner layoutOwner5 = node.owner;
        if (layoutOwner5 == null) {
            return;
        }
        RectManager rectManager2 = layoutOwner5.getRectManager();
        if (rectManager2 == null) {
            return;
        }
        rectManager2.add(node);
    }

    // Children are inserted bottom-up only.
    @Override
    public void insertChildTopDown(int i, Object obj) {
        SortableNode instance = (SortableNode) obj;
    }

    @Override
    public void moveChildren(int i, int i2, int i3) {
        SortableNode node = (SortableNode) this.devices;
        TrackedNodeList store = node.children;
        if (i == i2) {
            return;
        }
        int i4 = 0;
        while (true) {
            if (i4 >= i3) {
                break;
            }
            // When moving backward (i > i2), element i + k goes to i2 + k, so the moved block
            // keeps its order.
            int i5 = i > i2 ? i + i4 : i;
            int i6 = i > i2 ? i2 + i4 : (i2 + i3) - 2;
            NodeArray array = (NodeArray) store.nodes;
            ChangeNotifier changeNotifier = (ChangeNotifier) store.runner;
            Object obj = array.removeAt(i5);
            // Each step notifies twice, once for the removal and once for the insertion.
            changeNotifier.notifyChanged();
            SortableNode node2 = (SortableNode) obj;
            ((NodeArray) store.nodes).add(i6, node2);
            changeNotifier.notifyChanged();
            i4++;
        }
        node.invalidateLayout();
        node.invalidateMeasure();
        node.invalidatePlacement();
    }

    @Override
    public Object getChild() {
        return this.devices;
    }

    @Override
    public void removeChildren(int i, int i2) {
        SortableNode node = (SortableNode) this.devices;
        TrackedNodeList store = node.children;
        // InternalChecks.fail is called for a negative count. A count of 0 makes i3 = i - 1, so
        // nothing is removed.
        if (i2 < 0) {
            InternalChecks.fail("count (" + i2 + ") must be greater than 0");
        }
        int i3 = (i + i2) - 1;
        if (i <= i3) {
            // Removal runs from the highest index down to i, so the indices still to be removed do
            // not shift.
            while (true) {
                node.detach((SortableNode) ((NodeArray) store.nodes).items[i3]);
                Object obj = ((NodeArray) store.nodes).removeAt(i3);
                ((ChangeNotifier) store.runner).notifyChanged();
                if (i3 == i) {
                    return;
                }
                i3--;
            }
        }
    }

    public void initializeFromBundle(Bundle bundle) {
        HashSet<Class<?>> clsHashSet = (HashSet<Class<?>>) this.lock;
        String string = ((Context) this.devices).getString(R.string.androidx_startup);
        try {
            // A null bundle initializes nothing.
            if (bundle != null) {
                // This set holds the classes currently being initialized and is shared across the
                // whole dependency walk.
                HashSet hashSet = new HashSet();
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    // Only entries whose value equals the startup marker string count. Their keys
                    // are class names.
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        Class<Initializer> cls2 = Initializer.class;
                        // Classes that do not implement Initializer are silently ignored.
                        if (cls2.isAssignableFrom(cls)) {
                            clsHashSet.add(cls);
                        }
                    }
                }
                Iterator<Class<?>> it2 = clsHashSet.iterator();
                while (it2.hasNext()) {
                    initializeComponent(it2.next(), hashSet);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    public Object initializeComponent(Class cls, HashSet hashSet) {
        HashMap<Class<?>, Object> map = (HashMap<Class<?>, Object>) this.prefs;
        boolean tracing = Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class seen again while its own dependencies are still being initialized is a
            // cycle.
            if (hashSet.contains(cls)) {
                // This exception is thrown outside the inner try, so it is not wrapped in
                // StartupException.
                throw new IllegalStateException("Cannot initialize ".concat(cls.getName()).concat(". Cycle detected."));
            }
            if (!map.containsKey(cls)) {
                // The class is marked in progress before its dependencies are created and unmarked
                // only after its own create succeeds.
                hashSet.add(cls);
                try {
                    Initializer module = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
                    List<Class> dependencies = module.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class cls2 : dependencies) {
                            if (!map.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object obj = module.create((Context) this.devices);
                    hashSet.remove(cls);
                    // Cached results are returned on later calls, so each component is created at
                    // most once per store.
                    map.put(cls, obj);
                    return obj;
                } catch (Throwable th) {
                    // A failure in a dependency reaches here already wrapped and is wrapped again
                    // at every level above it.
                    throw new StartupException(th);
                }
            }
            return map.get(cls);
        } finally {
            Trace.endSection();
        }
    }

    public Object getValue() {
        long threadId = ThreadIds.currentThreadId();
        if (threadId == MainThreadHolder.mainThreadId) {
            return this.devices;
        }
        ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.prefs).get();
        int index = map.find(threadId);
        if (index >= 0) {
            return map.values[index];
        }
        // A thread that never set a value gets null.
        return null;
    }

    public Canvas getSessionKey() {
        return ((CanvasDrawScope) this.devices).parent.canvas;
    }

    // Rebuilds the cached wrapper only when the default LocaleList instance has changed.
    public LocaleListWrapper getLocales() {
        LocaleListWrapper localeListWrapper;
        LocaleList defaultLocalClient = LocaleList.getDefault();
        synchronized ((TaggedLock) this.devices) {
            localeListWrapper = (LocaleListWrapper) this.lock;
            // The cache check compares identity with the last default LocaleList seen, not
            // equality.
            if (localeListWrapper == null || defaultLocalClient != ((LocaleList) this.prefs)) {
                int size = defaultLocalClient.size();
                ArrayList arrayList = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    arrayList.add(new LocaleItem(defaultLocalClient.get(i)));
                }
                localeListWrapper = new LocaleListWrapper(arrayList);
                this.prefs = defaultLocalClient;
                this.lock = localeListWrapper;
            }
        }
        return localeListWrapper;
    }

    @Override
    public void popChild() {
        ArrayList stack = (ArrayList) this.lock;
        this.devices = stack.remove(stack.size() - 1);
    }

    public long getTimestamp() {
        return ((CanvasDrawScope) this.devices).parent.size;
    }

    // Caches in the slot's flags whether the typeface can draw the given range (2) or not (1).
    public boolean hasGlyphFor(CharSequence charSequence, int from, int to, GlyphSlot characteristics) {
        // Bits 0-1 of flags cache the answer: 0 means not yet checked, 1 means no glyph and 2
        // means glyph present. Bit 2 is kept as is.
        if ((characteristics.flags & 3) == 0) {
            GlyphChecker hasGlyph = (GlyphChecker) this.devices;
            MetadataTable table = characteristics.metadataItem();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            ThreadLocal threadLocal = GlyphChecker.builderCache;
            // One StringBuilder per thread is reused and emptied before each check.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (from < to) {
                sb.append(charSequence.charAt(from));
                from++;
            }
            boolean hasGlyph2 = hasGlyph.paint.hasGlyph(sb.toString());
            characteristics.flags = (hasGlyph2 ? 2 : 1) | (characteristics.flags & 4);
        }
        return (characteristics.flags & 3) == 2;
    }

    public boolean hasEntries() {
        // This is true when any of the three sets is non-empty.
        return !(((NodeSortedSet) ((VariantHolder) this.prefs).value).isEmpty() && ((NodeSortedSet) ((VariantHolder) this.devices).value).isEmpty() && ((NodeSortedSet) ((VariantHolder) this.lock).value).isEmpty());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                // Prints the coefficients as a list, for example "[1, -2, 0]".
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
        // A node counts as attached only while its holder still holds devices and every store up
        // the lock chain is also attached.
        if (((ValueHolder) this.prefs).getValue() == this.devices) {
            TrustedDeviceStore trustedDeviceStore = (TrustedDeviceStore) this.lock;
            if (trustedDeviceStore == null || !trustedDeviceStore.isDetached()) {
                return false;
            }
        }
        return true;
    }

    public boolean containsDevice(byte[] id) {
        boolean containsKey;
        synchronized (this.lock) {
            LinkedHashMap map = (LinkedHashMap) this.devices;
            StringBuilder sb = new StringBuilder(id.length * 2);
            for (byte b : id) {
                int i = b & 255;
                sb.append("0123456789abcdef".charAt(i >>> 4));
                sb.append("0123456789abcdef".charAt(i & 15));
            }
            containsKey = map.containsKey(sb.toString());
        }
        return containsKey;
    }

    public void invalidateNode() {
        LayoutOwner layoutOwner = ((SortableNode) this.prefs).owner;
        if (layoutOwner == null) {
            return;
        }
        layoutOwner.invalidate();
    }

    public void packCoefficients(int pos, byte[] dest) {
        int[] toBytes = (int[]) this.prefs;
        byte b3 = ((ParamSet) this.lock).eta;
        byte[] t = new byte[8];
        // With eta 2, each coefficient is stored as 2 - c, which lies in 0..4 and fits 3 bits.
        // Eight coefficients fill 3 bytes, and 32 groups give 96 bytes for 256 coefficients.
        if (b3 == 2) {
            for (int i = 0; i < 32; i++) {
                // For example, c = -1 is stored as 3, binary 011.
                t[0] = (byte) (b3 - toBytes[(i * 8) + 0]);
                t[1] = (byte) (b3 - toBytes[(i * 8) + 1]);
                t[2] = (byte) (b3 - toBytes[(i * 8) + 2]);
                t[3] = (byte) (b3 - toBytes[(i * 8) + 3]);
                t[4] = (byte) (b3 - toBytes[(i * 8) + 4]);
                t[5] = (byte) (b3 - toBytes[(i * 8) + 5]);
                t[6] = (byte) (b3 - toBytes[(i * 8) + 6]);
                t[7] = (byte) (b3 - toBytes[(i * 8) + 7]);
                int i2 = pos + (i * 3);
                dest[i2 + 0] = (byte) (t[0] | (t[1] << 3) | (t[2] << 6));
                dest[i2 + 1] = (byte) ((t[2] >> 2) | (t[3] << 1) | (t[4] << 4) | (t[5] << 7));
                dest[i2 + 2] = (byte) ((t[5] >> 1) | (t[6] << 2) | (t[7] << 5));
            }
            return;
        }
        if (b3 == 4) {
            // With eta 4, each coefficient is stored as 4 - c in one nibble, two per byte, so 256
            // coefficients take 128 bytes.
            for (int i3 = 0; i3 < 128; i3++) {
                t[0] = (byte) (b3 - toBytes[(i3 * 2) + 0]);
                t[1] = (byte) (b3 - toBytes[(i3 * 2) + 1]);
                int i4 = pos + i3;
                dest[i4 + 0] = (byte) (t[0] | (t[1] << 4));
            }
            return;
        }
        // Any eta other than 2 or 4 is rejected here, before dest is touched.
        throw new RuntimeException("Eta needs to be 2 or 4!");
    }

    public void unpackCoefficients(int pos, byte[] buf) {
        int i8 = ((ParamSet) this.lock).eta;
        // This reverses packCoefficients: the fields are extracted and then turned back into eta
        // minus the stored value.
        if (i8 == 2) {
            for (int i9 = 0; i9 < 32; i9++) {
                int i10 = (i9 * 3) + pos;
                ((int[]) this.prefs)[(i9 * 8) + 0] = buf[i10 + 0] & 7;
                ((int[]) this.prefs)[(i9 * 8) + 1] = (buf[i10 + 0] >> 3) & 7;
                ((int[]) this.prefs)[(i9 * 8) + 2] = ((buf[i10 + 0] & 0xff) >> 6) | ((buf[i10 + 1] << 2) & 7);
                ((int[]) this.prefs)[(i9 * 8) + 3] = (buf[i10 + 1] >> 1) & 7;
                ((int[]) this.prefs)[(i9 * 8) + 4] = (buf[i10 + 1] >> 4) & 7;
                ((int[]) this.prefs)[(i9 * 8) + 5] = ((buf[i10 + 1] & 0xff) >> 7) | ((buf[i10 + 2] << 1) & 7);
                ((int[]) this.prefs)[(i9 * 8) + 6] = (buf[i10 + 2] >> 2) & 7;
                ((int[]) this.prefs)[(i9 * 8) + 7] = (buf[i10 + 2] >> 5) & 7;
                int i11 = i9 * 8;
                ((int[]) this.prefs)[i11 + 0] = i8 - ((int[]) this.prefs)[(i9 * 8) + 0];
                ((int[]) this.prefs)[(i9 * 8) + 1] = i8 - ((int[]) this.prefs)[(i9 * 8) + 1];
                ((int[]) this.prefs)[(i9 * 8) + 2] = i8 - ((int[]) this.prefs)[(i9 * 8) + 2];
                ((int[]) this.prefs)[(i9 * 8) + 3] = i8 - ((int[]) this.prefs)[(i9 * 8) + 3];
                ((int[]) this.prefs)[(i9 * 8) + 4] = i8 - ((int[]) this.prefs)[(i9 * 8) + 4];
                ((int[]) this.prefs)[(i9 * 8) + 5] = i8 - ((int[]) this.prefs)[(i9 * 8) + 5];
                ((int[]) this.prefs)[(i9 * 8) + 6] = i8 - ((int[]) this.prefs)[(i9 * 8) + 6];
                ((int[]) this.prefs)[(i9 * 8) + 7] = i8 - ((int[]) this.prefs)[(i9 * 8) + 7];
            }
            return;
        }
        if (i8 == 4) {
            // Each byte yields two coefficients, low nibble first. For example, byte 0x3F gives 4
            // - 15 = -11 and 4 - 3 = 1.
            for (int i12 = 0; i12 < 128; i12++) {
                ((int[]) this.prefs)[(i12 * 2) + 0] = buf[pos + i12] & 15;
                ((int[]) this.prefs)[(i12 * 2) + 1] = (buf[pos + i12] >> 4) & 15;
                ((int[]) this.prefs)[(i12 * 2) + 0] = i8 - ((int[]) this.prefs)[(i12 * 2) + 0];
                ((int[]) this.prefs)[(i12 * 2) + 1] = i8 - ((int[]) this.prefs)[(i12 * 2) + 1];
            }
        }
    }

    // Walks the text through the trie; action 1 restarts after the segment's first code point,
    // 2 extends the current match, 3 reports a completed match to the consumer.
    public Object segmentGraphemes(CharSequence text, int start, int end, int maxGraphemes, boolean clusterFallback, SegmentSink consumer) {
        Segmenter segmenter = new Segmenter((TrieNode) ((NsdAdvertiser) this.lock).root);
        int position = start;
        int codePointAt = Character.codePointAt(text, position);
        int found = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            int segmentStart = position;
            // Scanning stops at end, after maxGraphemes matches, or once the consumer returns
            // false.
            while (position < end && found < maxGraphemes && keepGoing) {
                TrieNode next = (TrieNode) segmenter.current.children.get(codePointAt);
                int action;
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
                } else if (codePointAt == 65038) {
                    // text variation selector
                    segmenter.reset();
                    action = 1;
                } else if (codePointAt != 65039) {
                    TrieNode current = segmenter.current;
                    if (current.value != null) {
                        if (segmenter.count == 1) {
                            // A one-code-point match is reported only when the segmenter has a
                            // default for it. Otherwise scanning restarts.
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
                segmenter.last = codePointAt;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // Without cluster fallback, a match the typeface can already draw is
                        // skipped. Scanning resumes at the current position.
                        if (!clusterFallback && hasGlyphFor(text, segmentStart, position, segmenter.matched.value)) {
                            continue outer;
                        }
                        keepGoing = consumer.accept(text, segmentStart, position, segmenter.matched.value);
                        // After a reported match, the outer loop starts a new segment at the code
                        // point that ended this one.
                        found++;
                        continue outer;
                    }
                    position = Character.charCount(codePointAt) + position;
                    if (position < end) {
                        codePointAt = Character.codePointAt(text, position);
                    }
                    continue;
                }
                // On a restart, the scan moves just one code point past the segment start and
                // tries again from there.
                position = Character.charCount(Character.codePointAt(text, segmentStart)) + segmentStart;
                if (position < end) {
                    codePointAt = Character.codePointAt(text, position);
                }
                continue outer;
            }
            // A match still open when the text ends is flushed here under the same rules as inside
            // the loop.
            if (segmenter.state == 2 && segmenter.current.value != null && (segmenter.count > 1 || segmenter.hasDefault()) && found < maxGraphemes && keepGoing
                    && (clusterFallback || !hasGlyphFor(text, segmentStart, position, segmenter.current.value))) {
                consumer.accept(text, segmentStart, position, segmenter.current.value);
            }
            return consumer.result();
        }
    }

    public TrustedDeviceStore(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.prefs = obj;
        this.lock = obj2;
        this.devices = obj3;
    }

    public TrustedDeviceStore(CanvasDrawScope nodeHolder) {
        this.kind = 3;
        this.devices = nodeHolder;
        this.prefs = new VariantHolder(this, (byte) 5);
    }

    public TrustedDeviceStore(Nodes nodes) {
        this.kind = (byte) 9;
        this.prefs = new PackedOffset(0);
        this.lock = new ListHolder();
        this.devices = new NodesHolder(this, nodes, (byte) 9);
    }

    public TrustedDeviceStore(View view) {
        this.kind = 7;
        this.prefs = view;
        this.lock = Lazies.create(new ChangeNotifier(this, (byte) 5));
        this.devices = new KeyboardHelper(view);
    }

    public TrustedDeviceStore(ParamSet paramSet) {
        this.kind = 10;
        this.prefs = new int[256];
        this.lock = paramSet;
        this.devices = paramSet.symmetric;
    }

    public TrustedDeviceStore(String str, byte[] bArr) {
        this.kind = 5;
        this.prefs = str;
        this.lock = bArr;
        SecureRandom secureRandom = PairingCrypto.RANDOM;
        // The public key is derived from the 32 bytes at offset 0 of bArr.
        byte[] encoded = new Ed25519PrivateKeyParameters(bArr, 0).generatePublicKey().getEncoded();
        this.devices = encoded;
    }

    public TrustedDeviceStore(SortableNode node) {
        this.kind = 16;
        this.prefs = node;
        this.lock = new ArrayList();
        this.devices = node;
    }

    public TrustedDeviceStore(DeviceSource deviceSource, TrustedDeviceStore source) {
        this.kind = 14;
        this.prefs = deviceSource;
        this.lock = source;
        Object obj = deviceSource.value;
        this.devices = obj;
    }

    public TrustedDeviceStore(OutputStream outputStream) {
        this.kind = 1;
        // A 64 KiB buffer. No cipher is set, so frames are written unencrypted until devices holds
        // a FrameCipher.
        this.prefs = new DataOutputStream(new BufferedOutputStream(outputStream, 65536));
        this.lock = new Object();
    }

    public TrustedDeviceStore(NsdAdvertiser trie, Object rootCache, GlyphChecker glyphProvider, Set precomposed) {
        this.kind = (byte) 6;
        this.prefs = rootCache;
        this.lock = trie;
        this.devices = glyphProvider;
        // Each precomposed sequence is segmented once, with cluster fallback on and a limit of one
        // match.
        if (!precomposed.isEmpty()) {
            for (int[] iArr : (Set<int[]>) precomposed) {
                String str = new String(iArr, 0, iArr.length);
                MarkExclusionSink segment = new MarkExclusionSink(str, (byte) 0);
                segmentGraphemes(str, 0, str.length(), 1, true, segment);
            }
        }
    }

    public TrustedDeviceStore(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.prefs = new VariantHolder((byte) 9);
                this.lock = new VariantHolder((byte) 9);
                this.devices = new VariantHolder((byte) 9);
                break;
            case 12:
                // This starts with no per-thread values, so getValue returns null on every thread
                // except main.
                this.prefs = new AtomicReference(StateDefaults.emptyThreadMap);
                this.lock = new Object();
                break;
            case 15:
                this.prefs = new WeakHashMap();
                this.lock = new WeakHashMap();
                this.devices = new WeakHashMap();
                break;
            default:
                this.devices = new TaggedLock((byte) 28);
                break;
        }
    }


    // Kind 3: the draw transform works on the current canvas and size.
    public Canvas transform() {
        return getSessionKey();
    }

    public long currentSize() {
        return getTimestamp();
    }

    public void updateSize(long size) {
        setTimestamp(size);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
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
        return rejectEta(poly, offset, length, buf, bufLength, (int) eta);
    }
}
