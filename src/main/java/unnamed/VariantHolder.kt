/*
 * Wraps one value whose runtime type is fixed by the kind byte set in a constructor, and most
 * methods cast value to the type they expect, so calling a method meant for another kind fails
 * with a ClassCastException. The byte constructor builds a default container per kind, while the
 * other constructors build nested arrays of holders or TrustedDeviceStore polynomials, an arc
 * segment table, or keep an application context. The methods then serve one kind each: path
 * commands append nodes to a list, lattice routines sample, transform, reduce and pack coefficient
 * arrays in place, map readers pull typed fields out of a Map and throw FrameException, and the
 * interface callbacks read value directly. Nothing here synchronizes access to value; only
 * loadedState takes a lock, and that lock belongs to the registry.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import java.util.ArrayList
import java.util.Arrays
import java.util.Base64
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReadWriteLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds a single value whose type and meaning depend on [kind].
 */
class VariantHolder : Flow<Any?>, RepositoryLoader, DiagnosticsCallback, PopupPositionProvider, EventSink {
    /**
     * Set by every constructor and never changed; it picks the container built by the byte
     * constructor and the branch taken by toString, ntt and reduce.
     */
    @JvmField
    val kind: Byte

    /**
     * Left null by the (kind, unused) constructor; whatever is stored must match the cast made by
     * the method later called on this holder.
     */
    @JvmField
    var value: Any? = null

    /**
     * Kinds without a branch, for example 0 or 5, get an AtomicReference holding null.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            4 -> {
                // FrameRequest slots drained by cancelAll and resumeAll.
                value = NodeArray(arrayOfNulls<FrameRequest>(16))
            }

            9 -> {
                // The set that add, remove and toString work on.
                value = NodeSortedSet(NodeSortedSet.DEPTH_COMPARATOR)
            }

            16 -> {
                // A store that is already disposed is kept without being entered; one that reports
                // entered triggers InternalChecks.fail before prepare is reached.
                val store = ManagedValues()
                value = store
                if (!store.disposed) {
                    if (store.entered) {
                        InternalChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.prepare()
                    // Marked entered only after prepare returns, so an exception from prepare
                    // leaves the flag false.
                    store.entered = true
                }
            }

            18 -> {
                value = CopyOnWriteArrayList<Any?>()
            }

            20 -> {
                // The list the path commands append to, from moveTo through close; 32 only
                // presizes it.
                value = ArrayList<Any?>(32)
            }

            22 -> {
                // API 28 and above get helper kind 13, older releases kind 14.
                value = if (Build.VERSION.SDK_INT >= 28) {
                    ApiLevelHelper(13.toByte())
                } else {
                    ApiLevelHelper(14.toByte())
                }
            }

            23 -> {
                value = LongMap()
            }

            24 -> {
                // The 256 coefficients (32 * 8) of one polynomial, written by cbdEta2, cbdEta3 and
                // rejectUniform and reduced by the kind 24 branch of reduce.
                value = ShortArray(32 * 8)
            }

            else -> {
                value = AtomicReference<Any?>(null)
            }
        }
    }

    /** A vector of [size] Kyber polynomials. */
    constructor(size: Int) {
        // Kind 26 holds size kind 24 polynomials, the layout read by the else branch of ntt and by
        // toBytes.
        kind = 26
        value = arrayOfNulls<VariantHolder>(size)
        for (i in 0 until size) {
            (value as Array<VariantHolder?>)[i] = VariantHolder(24.toByte())
        }
    }

    /** A Dilithium matrix with K rows of L polynomials each. */
    constructor(params: ParamSet) {
        // Kind 27 holds K rows, each a kind 25 vector of L polynomials, so expandMatrix and
        // multiplyMatrixVector address entries as value[row].value[column].
        kind = 27
        val rows = params.dilithiumK
        val columns = params.dilithiumL
        value = arrayOfNulls<VariantHolder>(rows.toInt())
        for (i in 0 until rows) {
            (value as Array<VariantHolder?>)[i] = VariantHolder(params, columns.toInt())
        }
    }

    /** A vector of [size] Dilithium polynomials. */
    constructor(params: ParamSet, size: Int) {
        // Kind 25 holds one TrustedDeviceStore per slot; addVector, conditionalAddQ, invNttToMont,
        // power2Round, uniformEta and the kind 25 branch of ntt read its coeffs as IntArray.
        kind = 25
        value = arrayOfNulls<TrustedDeviceStore>(size)
        for (i in 0 until size) {
            (value as Array<TrustedDeviceStore?>)[i] = TrustedDeviceStore(params)
        }
    }

    /**
     * Keeps the given object as it is, for kinds whose value is built elsewhere.
     */
    constructor(value: Any?, kind: Byte) {
        this.kind = kind
        this.value = value
    }

    /**
     * The Boolean only selects this overload; value stays null until assigned.
     */
    constructor(kind: Byte, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Builds one row of ArcSegment per interval between consecutive times, so times.size - 1 rows;
     * points needs at least times.size entries and modes at least that count minus one.
     */
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        kind = 2
        val count = times.size - 1
        val segments = arrayOfNulls<Array<ArcSegment?>>(count)
        // mode carries over between intervals, so a mode code outside 0..5 reuses the previous
        // interval's mode.
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < count) {
            // Codes 1 and 2 set the direction, 4 and 5 pass through, 0 gives 3 without touching
            // lastMode, and 3 flips lastMode. Example: modes [3, 3, 3] yield 2, 1, 2, and [1, 0,
            // 3] yield 1, 3, 2.
            when (modes[index]) {
                0 -> {
                    mode = 3
                }

                1 -> {
                    lastMode = 1
                    mode = lastMode
                }

                2 -> {
                    lastMode = 2
                    mode = lastMode
                }

                3 -> {
                    // alternates between the two arc directions
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }

                4 -> {
                    mode = 4
                }

                5 -> {
                    mode = 5
                }
            }
            // Both endpoints come from the same pair positions, so start and end must have the
            // same layout.
            val start = points[index]
            val next = index + 1
            val end = points[next]
            val startTime = times[index]
            val endTime = times[next]
            // One segment per (x, y) pair in the start point; a four-value point gives two
            // segments in the row.
            val pairs = start.size / 2 + start.size % 2
            val row = arrayOfNulls<ArcSegment>(pairs)
            for (pair in 0 until pairs) {
                val xIndex = pair * 2
                val yIndex = xIndex + 1
                row[pair] = ArcSegment(mode, startTime, endTime, start[xIndex], start[yIndex], end[xIndex], end[yIndex])
            }
            // Row index matches the interval index, so segments[i] spans times[i] to times[i + 1].
            segments[index] = row
            index = next
        }
        value = segments
    }

    constructor(context: Context) {
        kind = 12
        // Stores the application context in place of the passed one.
        value = context.applicationContext
    }

    /**
     * Runs the load on a pool with no core threads and at most one worker created by the named
     * factory; with allowCoreThreadTimeOut and a 15 second keep-alive the worker ends after
     * sitting idle. The runnable receives this holder, the callback and the executor itself.
     */
    override fun load(callback: LoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer")
        val deque = LinkedBlockingDeque<Runnable>()
        val unit = TimeUnit.SECONDS
        val executor = ThreadPoolExecutor(0, 1, 15L, unit, deque, threadFactory)
        executor.allowCoreThreadTimeOut(true)
        executor.execute(LoaderRunnable(this, callback, executor, 1.toByte()))
    }

    /**
     * Each Long packs x in the high 32 bits and y in the low 32. The offset from the StateSource
     * is added to the anchor's left and top before alignment, and only the horizontal call passes
     * the layout direction. Example: offset (10 shl 32) or 20 with left 100 and top 50 aligns 110
     * and 70.
     */
    override fun calculatePosition(anchorBounds: IntBounds, windowSize: Long, direction: Direction, contentSize: Long): Long {
        val offset = ((value as StateSource).current() as IntOffsetBox).packed
        val x = LayoutMath.alignOffset(
            anchorBounds.left + (offset shr 32).toInt(),
            (contentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            direction == Direction.Ltr
        )
        // The y result is masked to 32 bits before the OR so a negative y does not set the high
        // bits that hold x.
        return (LayoutMath.alignOffset(
            anchorBounds.top + (offset and 4294967295L).toInt(),
            (contentSize and 4294967295L).toInt(),
            (windowSize and 4294967295L).toInt(),
            true
        ).toLong() and 4294967295L) or (x.toLong() shl 32)
    }

    /**
     * Collection is delegated to the wrapped Flow, with the downstream collector adapted through
     * EmitterAdapter kind 1.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (value as Flow<Any?>).collect(EmitterAdapter(collector, 1.toByte()))
    }

    /**
     * An unattached node triggers InternalChecks.fail before the set is touched.
     */
    fun add(node: SortableNode) {
        if (!node.isAttached()) {
            InternalChecks.fail("DepthSortedSet.add called on an unattached node")
        }

        (value as NodeSortedSet).add(node)
    }

    /**
     * Logs the same fixed text for every code and ignores data.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps each ProfileInstaller result code to its name; any other code logs an empty message.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val message: String
        when (code) {
            ProfileInstaller.RESULT_INSTALL_SUCCESS -> {
                message = "RESULT_INSTALL_SUCCESS"
            }

            ProfileInstaller.RESULT_ALREADY_INSTALLED -> {
                message = "RESULT_ALREADY_INSTALLED"
            }

            ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> {
                message = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            ProfileInstaller.RESULT_NOT_WRITABLE -> {
                message = "RESULT_NOT_WRITABLE"
            }

            ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            ProfileInstaller.RESULT_IO_EXCEPTION -> {
                message = "RESULT_IO_EXCEPTION"
            }

            ProfileInstaller.RESULT_PARSE_EXCEPTION -> {
                message = "RESULT_PARSE_EXCEPTION"
            }

            ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            else -> {
                message = ""
            }
        }

        // Only the three failure codes go to the error log, and for those data is cast to
        // Throwable, so it must be null or a Throwable.
        if (code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION &&
            code != ProfileInstaller.RESULT_PARSE_EXCEPTION
        ) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }

        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Adds the other vector's coefficients into this one slot by slot without any reduction, so
     * sums can leave the range of either input; other needs at least as many polynomials as this
     * holder.
     */
    fun addVector(other: VariantHolder) {
        val polys = value as Array<TrustedDeviceStore>
        val others = other.value as Array<TrustedDeviceStore>

        for (i in polys.indices) {
            val target = polys[i].coeffs as IntArray
            val source = others[i].coeffs as IntArray
            for (j in 0 until 256) {
                target[j] += source[j]
            }
        }
    }

    /**
     * Copies every request out of the array before cancelling any, so cancel handlers that change
     * the array do not disturb the loop. This method removes nothing itself; the final check
     * passes only if the array is empty after all cancels.
     */
    fun cancelAll(e: CancellationException) {
        val nodes = value as NodeArray
        val size = nodes.size
        val requests = arrayOfNulls<Waiter>(size)
        for (i in 0 until size) {
            requests[i] = (nodes.items[i] as FrameRequest).request
        }

        for (i in 0 until size) {
            // Every slot below size was filled by the first loop, so the non-null assertion holds.
            requests[i]!!.cancel(e)
        }

        if (nodes.size == 0) {
            return
        }
        InternalChecks.fail("uncancelled requests present")
    }

    /**
     * Appends the shared ClosePath marker that ends the current subpath.
     */
    fun close() {
        (value as ArrayList<Any?>).add(PathClose.ClosePath)
    }

    /** Adds q to every negative coefficient. */
    fun conditionalAddQ() {
        // (a shr 31) is -1 for a negative a and 0 otherwise, so the mask keeps Q only for
        // negatives: -5 becomes Q - 5 and 7 stays 7.
        val polys = value as Array<TrustedDeviceStore>

        for (i in polys.indices) {
            val coeffs = polys[i].coeffs as IntArray
            for (j in 0 until 256) {
                val a = coeffs[j]
                coeffs[j] = a + ((a shr 31) and DilithiumTables.Q)
            }
        }
    }

    /**
     * Absolute cubic curve: two control points, then the end point.
     */
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        (value as ArrayList<Any?>).add(CurveToNode(x1, y1, x2, y2, x3, y3))
    }

    /**
     * Same as curveTo with every point relative to the current point.
     */
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        (value as ArrayList<Any?>).add(RelCurveToNode(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    /**
     * A key that is absent or maps to null becomes the missing error; type and decoding errors
     * from optBase64 pass through unchanged.
     */
    @Throws(FrameException::class)
    fun requireBase64(key: String): ByteArray = optBase64(key) ?: throw FrameException("missing '$key'", null)

    /**
     * A Long value is widened by optDouble; only an absent or null value throws here.
     */
    @Throws(FrameException::class)
    fun requireDouble(key: String): Double = optDouble(key) ?: throw FrameException("missing '$key'", null)

    // The name LicenseVerifier reads it under.
    @Throws(FrameException::class)
    fun getRequiredDouble(key: String): Double = requireDouble(key)

    /** Fills every matrix polynomial by rejection sampling from the seed and its (row, column) nonce. */
    fun expandMatrix(rho: ByteArray) {
        // Each polynomial gets the nonce row * 256 + column, written little-endian after rho; row
        // 2, column 3 gives 515, sent as bytes 3 then 2.
        val rows = value as Array<VariantHolder>
        for (i in rows.indices) {
            val row = rows[i]
            val base = i shl 8
            val polys = row.value as Array<TrustedDeviceStore>
            for (column in polys.indices) {
                val poly = polys[column]
                val nonce = (base + column).toShort()
                val digest = (poly.symmetric as SymmetricPrimitives).uniformDigest as XofDigest
                // 842 bytes hold the first 840-byte squeeze, and also a refill of 168 bytes after
                // a carried leftover of up to 2.
                val buffer = ByteArray(842)
                // The digest belongs to the polynomial's symmetric primitives and is reused, so it
                // is reset before absorbing this seed and nonce.
                digest.reset()
                val nonceBytes = byteArrayOf(nonce.toByte(), (nonce.toInt() shr 8).toByte())
                digest.update(rho, 0, rho.size)
                digest.update(nonceBytes, 0, 2)
                var length = 840
                digest.squeeze(0, buffer, 840)
                // The returned count is how many of the 256 slots were filled from these bytes;
                // the loop below keeps squeezing until all 256 are set.
                var count = TrustedDeviceStore.rejectUniform(poly, 0, 256, buffer, 840)
                while (count < 256) {
                    // keep the bytes of an incomplete 3-byte group in front of the next block
                    val leftover = length % 3
                    for (b in 0 until leftover) {
                        buffer[b] = buffer[length - leftover + b]
                    }
                    // New bytes are written after the carried ones, so a split group is read back
                    // whole.
                    digest.squeeze(leftover, buffer, 168)
                    length = 168 + leftover
                    count += TrustedDeviceStore.rejectUniform(poly, count, 256 - count, buffer, length)
                }
            }
        }
    }

    /**
     * Returns a constant true state when the registry reports load state 1. Otherwise it creates a
     * mutable state starting at false and a LoadListener bound to it and to this holder, then
     * registers that listener under the registry's write lock.
     */
    fun loadedState(): ObservedState {
        val registry = EmojiRegistry.get()
        if (registry.loadState() == 1) {
            return ConstantState(true)
        }

        val state = FlagState.createMutable(false)
        val listener = LoadListener(state, this)
        (registry.lock as ReadWriteLock).writeLock().lock()

        try {
            // The state is checked while holding the same lock that guards callbacks, so it cannot
            // change between this check and the add.
            if (registry.state.toInt() != 1 && registry.state.toInt() != 2) {
                registry.callbacks.add(listener)
            } else {
                val handler: Handler = registry.handler
                val current = registry.state
                val list = Arrays.asList(listener)
                // When the state is already 1 or 2 the listener is posted to the registry's
                // handler with that state instead of being queued.
                handler.post(ListenerDispatch(list, current, null))
            }
        } finally {
            (registry.lock as ReadWriteLock).writeLock().unlock()
        }

        return state
    }

    /** Centered binomial sampling with eta = 2. */
    fun cbdEta2(digest: XofDigest, seed: ByteArray, nonce: Byte) {
        // Squeezes 128 bytes and reads them as 32 little-endian words, each giving 8 coefficients
        // from -2 to 2.
        val buf = ByteArray(32 * 4)
        // Reads seed bytes 32 to 63, so seed must be at least 64 bytes long.
        digest.update(seed, 32, 32)
        digest.update(nonce)
        digest.squeezeFinal(0, buf, 128)
        for (i in 0 until 32) {
            val word = KyberTables.littleEndianToInt(i * 4, buf)
            // Each 2-bit field of sum counts the set bits of the matching input pair. Example: a
            // nibble 0111 gives low field 2 and high field 1, so the coefficient is 2 - 1 = 1.
            val sum = (word and 0x55555555) + ((word ushr 1) and 0x55555555)
            for (j in 0 until 8) {
                val shift = j * 4
                (value as ShortArray)[i * 8 + j] =
                    (((sum ushr shift) and 3).toShort() - ((sum ushr (shift + 2)) and 3).toShort()).toShort()
            }
        }
    }

    /** Centered binomial sampling with eta = 3. */
    fun cbdEta3(digest: XofDigest, seed: ByteArray, nonce: Byte) {
        // Squeezes 192 bytes and reads them as 64 little-endian 24-bit words, each giving 4
        // coefficients from -3 to 3.
        val buf = ByteArray(192)
        digest.update(seed, 32, 32)
        digest.update(nonce)
        digest.squeezeFinal(0, buf, 192)
        for (i in 0 until 64) {
            val pos = i * 3
            // Masking with 255 removes the sign extension of negative bytes before they are
            // combined.
            val low = (buf[pos].toInt() and 255) or ((buf[pos + 1].toInt() and 255) shl 8)
            val word = ((buf[pos + 2].toInt() and 255) shl 16) or low
            // The mask picks every third bit, and the three shifted copies add up to the set-bit
            // count of each 3-bit group; six low bits 000111 give 3 - 0 = 3.
            val sum = (word and 0x249249) + ((word ushr 1) and 0x249249) + ((word ushr 2) and 0x249249)
            for (j in 0 until 4) {
                val shift = j * 6
                (value as ShortArray)[i * 4 + j] =
                    (((sum ushr shift) and 7).toShort() - ((sum ushr (shift + 3)) and 7).toShort()).toShort()
            }
        }
    }

    /**
     * Absolute horizontal line; y stays where it is.
     */
    fun horizontalLineTo(x: Float) {
        (value as ArrayList<Any?>).add(HorizontalToNode(x))
    }

    /**
     * size packs width and height as float bits in its high and low halves. The inset removes left
     * + right from width and top + bottom from height, checks both, stores the new size, then
     * moves the origin by (left, top); 100 x 80 inset by (10, 5, 10, 5) gives 80 x 70 translated
     * by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val store = value as TrustedDeviceStore
        val transform = store.canvas
        val width = Float.fromBits((store.size shr 32).toInt()) - (right + left)
        val height = Float.fromBits((store.size and 4294967295L).toInt()) - (bottom + top)
        val high = width.toRawBits().toLong()
        val packed = (height.toRawBits().toLong() and 4294967295L) or (high shl 32)
        // Written as not greater-or-equal, so a NaN result fails the check just as a negative one
        // does.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f) ||
            !(Float.fromBits((packed and 4294967295L).toInt()) >= 0.0f)
        ) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero")
        }
        store.size = packed
        transform.translate(left, top)
    }

    override fun toString(): String {
        // Only kind 9 prints its set; every other kind uses the default object text.
        return when (kind.toInt()) {
            9 -> (value as NodeSortedSet).toString()
            else -> super.toString()
        }
    }

    /** Inverse NTT of every polynomial, leaving the result in Montgomery form. */
    fun invNttToMont() {
        // Runs butterflies with len doubling from 1 to 128, each one summing into the lower slot
        // and multiplying the difference by a negated zeta; a final pass scales every coefficient
        // through montgomeryReduce.
        for (poly in value as Array<TrustedDeviceStore>) {
            val coeffs = poly.coeffs as IntArray
            var k = 256
            var len = 1
            while (len < 256) {
                var start = 0
                while (start < 256) {
                    // k drops before each use, so the first zeta is ZETAS[255] and the 255 groups
                    // (128 + 64 + ... + 1) end at ZETAS[1].
                    k--
                    val zeta = DilithiumTables.ZETAS[k] * -1
                    var j = start
                    while (j < start + len) {
                        val t = coeffs[j]
                        val other = j + len
                        coeffs[j] = coeffs[other] + t
                        coeffs[other] = t - coeffs[other]
                        coeffs[other] = DilithiumTables.montgomeryReduce(zeta.toLong() * coeffs[other])
                        j++
                    }
                    // Jumps over the upper half that the inner loop has just updated.
                    start = j + len
                }
                len = len shl 1
            }
            for (i in 0 until 256) {
                coeffs[i] = DilithiumTables.montgomeryReduce(coeffs[i] * 41978L)
            }
        }
    }

    /**
     * Absolute straight line to (x, y).
     */
    fun lineTo(x: Float, y: Float) {
        (value as ArrayList<Any?>).add(LineToNode(x, y))
    }

    /**
     * Straight line offset from the current point.
     */
    fun lineToRelative(dx: Float, dy: Float) {
        (value as ArrayList<Any?>).add(RelLineToNode(dx, dy))
    }

    /**
     * A Long passes through; a Double is accepted only when it is integral, so 3.0 gives 3 and 3.5
     * throws. Kotlin's toLong saturates, so doubles beyond the Long range become the Long limits.
     */
    @Throws(FrameException::class)
    fun requireLong(key: String): Long {
        val raw = (value as Map<*, *>)[key]
        return when (raw) {
            null -> throw FrameException("missing '$key'", null)
            is Long -> raw
            is Double -> {
                val number: Double = raw
                val rint = Math.rint(number)
                if (number != rint) {
                    throw FrameException("'$key' must be an integer", null)
                }

                number.toLong()
            }

            else -> throw FrameException("'$key' must be a number", null)
        }
    }

    /**
     * Starts a new subpath at (x, y).
     */
    fun moveTo(x: Float, y: Float) {
        (value as ArrayList<Any?>).add(MoveToNode(x, y))
    }

    /**
     * The AutofillManager call exists only from API 27, so older devices get no notification.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, visible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, visible)
        }
    }

    @Throws(FrameException::class)
    fun optBoolean(key: String): Boolean? {
        // An absent key and an explicit null both return null; any value that is not a Boolean
        // throws.
        val raw = (value as Map<*, *>)[key] ?: return null
        return if (!(raw is Boolean)) {
            throw FrameException("'$key' must be a boolean", null)
        } else {
            raw
        }
    }

    /**
     * Uses the basic decoder, so input with line breaks or URL-safe characters fails, and the
     * IllegalArgumentException is kept as the cause.
     */
    @Throws(FrameException::class)
    fun optBase64(key: String): ByteArray? {
        val s = optString(key) ?: return null

        return try {
            Base64.getDecoder().decode(s)
        } catch (e: IllegalArgumentException) {
            throw FrameException("'$key' is not base64", e)
        }
    }

    /**
     * Integral numbers may arrive as Long and are widened, so 3L reads as 3.0; a Long above 2^53
     * can lose precision.
     */
    @Throws(FrameException::class)
    fun optDouble(key: String): Double? {
        val raw = (value as Map<*, *>)[key]
        return if (raw == null) {
            null
        } else if (raw is Long) {
            raw.toDouble()
        } else if (raw !is Double) {
            throw FrameException("'$key' must be a number", null)
        } else {
            raw
        }
    }

    // The name LicenseVerifier reads it under.
    @Throws(FrameException::class)
    fun getDouble(key: String): Double? = optDouble(key)

    /**
     * Same rules as optBoolean: missing or null gives null, a value of another type throws.
     */
    @Throws(FrameException::class)
    fun optString(key: String): String? {
        val raw = (value as Map<*, *>)[key] ?: return null

        return if (!(raw is String)) {
            throw FrameException("'$key' must be a string", null)
        } else {
            raw
        }
    }

    /** Writes the product of this matrix and [vector] into [result], row by row. */
    fun multiplyMatrixVector(result: VariantHolder, vector: VariantHolder) {
        // Each output row is the sum of montgomeryReduce(entry * component) over the columns. The
        // first column overwrites the target, so earlier contents are discarded, and later columns
        // add on without any further reduction.
        val components = vector.value as Array<TrustedDeviceStore>
        val rows = value as Array<VariantHolder>

        for (i in rows.indices) {
            val target = (result.value as Array<TrustedDeviceStore>)[i]
            val row = rows[i]
            val out = target.coeffs as IntArray
            // The column count comes from the target's ParamSet, not from the row's length, so the
            // row and the vector must each hold at least that many polynomials.
            val columns = (target.params as ParamSet).dilithiumL
            val first = (row.value as Array<TrustedDeviceStore>)[0].coeffs as IntArray
            val firstVector = components[0].coeffs as IntArray
            for (j in 0 until 256) {
                out[j] = DilithiumTables.montgomeryReduce(first[j].toLong() * firstVector[j])
            }

            for (column in 1 until columns) {
                val entry = (row.value as Array<TrustedDeviceStore>)[column].coeffs as IntArray
                val component = components[column].coeffs as IntArray
                for (j in 0 until 256) {
                    val previous = out[j]
                    out[j] = DilithiumTables.montgomeryReduce(entry[j].toLong() * component[j]) + previous
                }
            }
        }
    }

    /** Forward NTT of every polynomial; Dilithium for kind 25, otherwise Kyber followed by [reduce]. */
    fun ntt() {
        // Kind 25 runs 8 layers with len 128 down to 1; k rises before use, so the first zeta is
        // ZETAS[1] and 255 groups end at ZETAS[255]. Other kinds treat value as kind 24
        // polynomials and stop at len 2.
        when (kind.toInt()) {
            25 -> {
                for (poly in value as Array<TrustedDeviceStore>) {
                    val coeffs = poly.coeffs as IntArray
                    var k = 0
                    var len = 128
                    while (len > 0) {
                        var start = 0
                        while (start < 256) {
                            k++
                            val zeta = DilithiumTables.ZETAS[k]
                            var j = start
                            while (j < start + len) {
                                val other = j + len
                                // Butterfly sums are left unreduced here; only the product goes
                                // through montgomeryReduce.
                                val t = DilithiumTables.montgomeryReduce(zeta.toLong() * coeffs[other])
                                coeffs[other] = coeffs[j] - t
                                coeffs[j] += t
                                j++
                            }
                            start = j + len
                        }
                        len = len ushr 1
                    }
                }
            }

            else -> {
                for (poly in value as Array<VariantHolder>) {
                    val coeffs = poly.value as ShortArray
                    // The Kyber side runs 7 layers (len 128 down to 2), so k reads ZETAS[1]
                    // through ZETAS[127] across the 127 groups.
                    var k = 1
                    var len = 128
                    while (len >= 2) {
                        var start = 0
                        while (start < 256) {
                            val zeta = KyberTables.ZETAS[k]
                            k++
                            var j = start
                            while (j < start + len) {
                                val a = coeffs[j]
                                val other = j + len
                                // Short times Short is an Int in Kotlin, so the product does not
                                // overflow before reduction.
                                val t = KyberTables.montgomeryReduceShort(coeffs[other] * zeta)
                                coeffs[other] = (a - t).toShort()
                                coeffs[j] = (a + t).toShort()
                                j++
                            }
                            start = j + len
                        }
                        len = len shr 1
                    }
                    // Each polynomial is reduced as soon as its transform ends.
                    poly.reduce()
                }
            }
        }
    }

    /** Splits every coefficient into its high part (kept here) and low part (written to [low]). */
    fun power2Round(low: VariantHolder) {
        // Splits a as high * 8192 + low with low in -4095..4096. Example: a = 10000 gives rounded
        // 14095, high 1 and low 1808; a = 5000 gives high 1 and low -3192.
        val highs = value as Array<TrustedDeviceStore>
        val lows = low.value as Array<TrustedDeviceStore>

        for (i in highs.indices) {
            val high = highs[i].coeffs as IntArray
            val rest = lows[i].coeffs as IntArray
            for (j in 0 until 256) {
                val a = high[j]
                val rounded = a + 4095
                high[j] = rounded shr 13
                rest[j] = a - (rounded and 0x1fff.inv())
            }
        }
    }

    /**
     * For each pointer, the previous fields come from the snapshot stored under its id; with no
     * snapshot, the current uptime and position count as previous and down as false. The snapshot
     * map is then updated so the next event sees only pointers that are still down, and the result
     * wraps the new changes with the source event as kind 12.
     */
    fun produceEvent(event: EventHolder, calculator: PositionCalculator): EventHolder {
        val previous = value as LongMap
        val changes = event.payload as ArrayList<*>
        val result = LongMap(changes.size)
        val size = changes.size
        for (i in 0 until size) {
            val data = changes[i] as PointerData
            val id = data.id
            // binarySearch covers only the first count keys; a slot holding DELETED counts as
            // absent.
            val index = LongMap.binarySearch(previous.keys, previous.count, id)
            var stored: Any? = null
            if (index >= 0) {
                stored = previous.values[index]
                if (stored === LongMap.DELETED) {
                    stored = null
                }
            }
            val snapshot = stored as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (snapshot == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
                // The stored screen position is converted again on each event, so a layout that
                // moved between events still yields a local previous position.
                previousPosition = calculator.screenToLocal(snapshot.positionOnScreen)
            }

            result.put(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown,
                    data.pointerType, data.historical, data.scrollDelta, data.originalEventPosition,
                    data.classification, data.buttons
                )
            )
            // The snapshot is updated only after the change is built, so this change's previous
            // fields come from the prior event.
            val down = data.down
            if (down) {
                previous.put(id, PointerSnapshot(data.uptime, data.positionOnScreen, down))
            } else {
                previous.remove(id)
            }
        }

        return EventHolder(result, event, 12.toByte())
    }

    /** Reduces every coefficient modulo q (3329 for Kyber, 8380417 for Dilithium). */
    fun reduce() {
        when (kind.toInt()) {
            // Example for kind 24: s = 5000 gives 5000 * 20159 shr 26 = 1, so 5000 - 3329 = 1671;
            // s = 3329 gives 0.
            24 -> {
                val coeffs = value as ShortArray
                for (i in 0 until 256) {
                    val s = coeffs[i]
                    coeffs[i] = (s - ((s * 20159 shr 26).toShort() * KyberTables.Q).toShort()).toShort()
                }
            }

            else -> {
                // Other kinds treat value as Dilithium polynomials and subtract Q times (a + 2^22)
                // shr 23; a = Q + 5 gives 1, leaving 5.
                for (poly in value as Array<TrustedDeviceStore>) {
                    val coeffs = poly.coeffs as IntArray
                    for (i in 0 until 256) {
                        val a = coeffs[i]
                        coeffs[i] = a - ((4194304 + a) shr 23) * DilithiumTables.Q
                    }
                }
            }
        }
    }

    /**
     * Quadratic curve: one control point, then the end point.
     */
    fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        (value as ArrayList<Any?>).add(QuadToNode(x1, y1, x2, y2))
    }

    /**
     * An unattached node triggers InternalChecks.fail; otherwise the set's own result is returned.
     */
    fun remove(node: SortableNode): Boolean {
        if (!node.isAttached()) {
            InternalChecks.fail("DepthSortedSet.remove called on an unattached node")
        }

        return (value as NodeSortedSet).remove(node)
    }

    /**
     * Resumes every pending request in array order, then empties the array. When the range's first
     * index exceeds its last, nothing is resumed and the array is still cleared.
     */
    fun resumeAll() {
        val nodes = value as NodeArray
        val range = MathUtils.rangeUntil(0, nodes.size)
        var index = range.first
        val last = range.last
        if (index <= last) {
            while (true) {
                (nodes.items[index] as FrameRequest).request.resume(Unit)
                // Breaking at last, rather than testing after the increment, keeps index from
                // passing last.
                if (index == last) {
                    break
                }
                index++
            }
        }

        nodes.clear()
    }

    /**
     * pivot packs x and y as float bits in its high and low halves; translating to the pivot,
     * rotating, and translating back makes the rotation turn around the pivot.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val transform = (value as TrustedDeviceStore).canvas
        val x = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(x)
        val y = (pivot and 4294967295L).toInt()
        transform.translate(pivotX, Float.fromBits(y))
        transform.rotate(degrees)
        transform.translate(-Float.fromBits(x), -Float.fromBits(y))
    }

    /**
     * Same pivot handling as rotate, with a scale in the middle.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (value as TrustedDeviceStore).canvas
        val x = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(x)
        val y = (pivot and 4294967295L).toInt()
        transform.translate(pivotX, Float.fromBits(y))
        transform.scale(scaleX, scaleY)
        transform.translate(-Float.fromBits(x), -Float.fromBits(y))
    }

    /**
     * Absent or null values give the missing error; a value of another type throws from optString.
     */
    @Throws(FrameException::class)
    fun requireString(key: String): String = optString(key) ?: throw FrameException("missing '$key'", null)

    // Names the Java readers of JSON messages use (kind 13).
    @Throws(FrameException::class)
    fun getRequiredString(key: String): String = requireString(key)

    @Throws(FrameException::class)
    fun getString(key: String): String? = optString(key)

    @Throws(FrameException::class)
    fun getLong(key: String): Long = requireLong(key)

    /**
     * Unlike getString, this throws when the key is missing.
     */
    @Throws(FrameException::class)
    fun getBytes(key: String): ByteArray = requireBase64(key)

    @Throws(FrameException::class)
    fun getRequiredBytes(key: String): ByteArray = requireBase64(key)

    /** Serializes every polynomial as 12-bit packed coefficients, 384 bytes each. */
    fun toBytes(out: ByteArray) {
        // Each coefficient is first moved into [0, Q) by subtracting Q and adding it back when the
        // result is negative: 3330 becomes 1, while 100 stays 100. This rewrites the polynomials
        // in place, and out must hold 384 bytes per polynomial.
        val polys = value as Array<VariantHolder>
        for (i in polys.indices) {
            val poly = polys[i]
            val offset = i * 384
            val coeffs = poly.value as ShortArray
            for (j in 0 until 256) {
                val s = (coeffs[j] - KyberTables.Q).toShort()
                coeffs[j] = (s + ((s.toInt() shr 15) and KyberTables.Q)).toShort()
            }

            // Two 12-bit coefficients fill three bytes. Example: 0xABC and 0x123 give 0xBC, 0x3A
            // and 0x12.
            for (pair in 0 until 128) {
                val index = pair * 2
                val c0 = coeffs[index]
                val c1 = coeffs[index + 1]
                val pos = pair * 3 + offset
                out[pos] = c0.toByte()
                out[pos + 1] = ((c0.toInt() shr 8) or (c1.toInt() shl 4)).toByte()
                out[pos + 2] = (c1.toInt() shr 4).toByte()
            }
        }
    }

    /**
     * Moves the canvas origin of the wrapped store by (left, top).
     */
    fun translate(left: Float, top: Float) {
        (value as TrustedDeviceStore).canvas.translate(left, top)
    }

    /** Samples every polynomial with coefficients in [-eta, eta], one nonce per polynomial. */
    fun uniformEta(seed: ByteArray, nonce: Short) {
        // Each polynomial takes the next nonce in turn, so a three-element vector uses nonce,
        // nonce + 1 and nonce + 2. Eta 2 starts from 136 bytes and eta 4 from 272; any other eta
        // throws.
        var current = nonce
        for (poly in value as Array<TrustedDeviceStore>) {
            val next = (current + 1).toShort()
            val digest = (poly.symmetric as SymmetricPrimitives).etaDigest as XofDigest
            val eta = (poly.params as ParamSet).eta
            val factor =
                if (eta.toInt() == 2) 1
                else if (eta.toInt() == 4) 2
                else throw RuntimeException("Wrong Dilithium Eta!")

            val length = factor * 136
            val buffer = ByteArray(length)

            digest.reset()
            // Nonce bytes go little-endian after the seed, as in expandMatrix.
            val nonceBytes = byteArrayOf(current.toByte(), (current.toInt() shr 8).toByte())
            digest.update(seed, 0, seed.size)
            digest.update(nonceBytes, 0, 2)
            digest.squeeze(0, buffer, length)
            var count = TrustedDeviceStore.rejectEta(poly, 0, 256, buffer, length, eta)
            while (count < 256) {
                // Refills write from offset 0, so no bytes carry over from the previous block.
                digest.squeeze(0, buffer, 136)
                count += TrustedDeviceStore.rejectEta(poly, count, 256 - count, buffer, 136, eta)
            }
            current = next
        }
    }

    /**
     * Absolute vertical line; x stays where it is.
     */
    fun verticalLineTo(y: Float) {
        (value as ArrayList<Any?>).add(VerticalToNode(y))
    }


    // Kind 20: a vertical line relative to the current point.
    fun verticalLineToRelative(dy: Float) {
        (value as ArrayList<Any?>).add(RelVerticalToNode(dy))
    }

    // EventSink: no kind of this holder receives sink events, so they are dropped.
    override fun onEvent(type: Int, payload: Any?) {
    }

    /**
     * Closing the sink does nothing either.
     */
    override fun onClose() {
    }

    companion object {
        /** Parses 12-bit candidates from [buffer] and keeps those below q = 3329. */
        @JvmStatic
        fun rejectUniform(poly: VariantHolder, offset: Int, length: Int, buffer: ByteArray, bufferLength: Int): Int {
            // Each 3-byte group yields two 12-bit candidates, and only those below Q are stored,
            // from offset onward. Example: 0x01, 0x23, 0x45 give 0x301 (769) and 0x452 (1106), and
            // both are kept. Returns how many were written.
            var count = 0
            var position = 0
            while (count < length) {
                val next = position + 3
                // A trailing group of fewer than 3 bytes is ignored.
                if (next > bufferLength) {
                    break
                }
                val b0 = buffer[position].toInt() and 0xff
                val b1 = buffer[position + 1].toInt() and 0xff
                val first = ((b0 or (b1 shl 8)) and 0xfff).toShort()
                // After this step position points at the third byte; the next assignment then
                // moves it to the start of the next group.
                position += 2
                val second = ((((buffer[position].toInt() and 0xff) shl 4) or (b1 shr 4)) and 0xfff).toShort()
                if (first < KyberTables.Q) {
                    (poly.value as ShortArray)[offset + count] = first
                    count++
                }
                // The second candidate is dropped when the first one filled the last requested
                // slot.
                if (count < length && second < KyberTables.Q) {
                    (poly.value as ShortArray)[offset + count] = second
                    count++
                }
                position = next
            }
            return count
        }
    }
}
