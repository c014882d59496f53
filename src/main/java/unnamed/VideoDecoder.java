/*
 * Decodes a video stream with an asynchronous MediaCodec that renders onto a Surface. The
 * constructor starts a handler thread for the codec callbacks and a daemon feed thread running
 * DeferredActionRunnable. setStream records the stream description, empties the ThrottleGate and
 * releases any decoder. setSurface swaps the output target, keeping the decoder when
 * setOutputSurface succeeds. configure first calls release, then starts a new decoder, trying a
 * low-latency format before a plain one. setStream and setSurface run release under lock, but
 * configure and release take no lock themselves.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * An asynchronous {@link MediaCodec} video decoder that renders to a {@link Surface}.
 */
public final class VideoDecoder {

    /**
     * The handler's looper belongs to a thread started at THREAD_PRIORITY_URGENT_DISPLAY, and it
     * is handed to setCallback so the codec callbacks run there.
     */
    public final Handler handler;

    /** Guards the codec, the surface, the config and the decoder lifecycle. */
    public final Object lock;

    /**
     * This is null whenever no decoder is running. configure assigns it only after start has
     * succeeded, and release clears it before stopping the codec.
     */
    public volatile MediaCodec codec;

    public volatile ErrorSink errorSink;

    public volatile TimedToggleTask keyFrameRequest;

    /** The current output surface. */
    public Surface surface;

    /** The stream description last passed to {@link #setStream}. */
    public StreamDescription config;

    /** The CSD buffers the current [codec] was configured with. */
    public List csdBuffers;

    /** The codec type the current [codec] was configured for, or null if none. */
    public CodecType codecType;

    /** The platform name of the configured decoder component. */
    public volatile String decoderName;

    /** Whether the configured decoder is a hardware accelerated one. */
    public volatile boolean hardwareAccelerated;

    /**
     * Built on a KeyFramePredicate. setStream empties its frames and clears waitingForKeyFrame
     * while holding the gate's own lock.
     */
    public final ThrottleGate queue;

    /**
     * Starts out true and is set back to true by release and by a successful configure.
     */
    public volatile boolean needsKeyFrame;

    /**
     * release empties this queue, so inputs queued for the previous codec are dropped.
     */
    public final LinkedBlockingQueue pendingInputs;

    public final long[] timestamps;

    public final AtomicLong decodedFrames;

    /**
     * Reset to zero by setStream, while decodedFrames is left as it is.
     */
    public final AtomicLong droppedFrames;

    public long lastPresentationTime;

    public volatile double decodeMillis;

    /** The codec's async callbacks, delivered on [handler]'s thread. */
    public final DecoderCallback codecCallback;

    /**
     * Cleared both by release and by a successful configure.
     */
    public volatile boolean codecFailed;

    public VideoDecoder() {
        HandlerThread thread = new HandlerThread("sp-decoder", Process.THREAD_PRIORITY_URGENT_DISPLAY);
        // The thread must be started before getLooper, which blocks until the looper exists and
        // returns null for a thread that has not started.
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper);
        this.lock = new Object();
        this.csdBuffers = EmptyList.INSTANCE;
        this.needsKeyFrame = true;
        this.pendingInputs = new LinkedBlockingQueue<>();
        this.timestamps = new long[256];
        this.decodedFrames = new AtomicLong(0L);
        this.droppedFrames = new AtomicLong(0L);
        KeyFramePredicate source = new KeyFramePredicate((byte)14);
        this.queue = new ThrottleGate(source);
        // As a daemon, the feed thread does not keep the process alive, and it runs at the highest
        // Java thread priority.
        Thread feedThread = new Thread(new DeferredActionRunnable(this, (byte)14), "sp-decode-feed");
        feedThread.setDaemon(true);
        feedThread.setPriority(Thread.MAX_PRIORITY);
        feedThread.start();
        // The callback is created last, after every field it might read has been set.
        this.codecCallback = new DecoderCallback(this);
    }

    /** Whether both lists hold the same byte arrays in the same order. */
    public static boolean sameCsd(ArrayList first, List second) {
        if (first.size() != second.size()) {
            return false;
        } else {
            // Equal sizes have already been checked, so two empty lists give an empty range and
            // the result is true.
            IntProgression indices = new IntProgression(0, first.size() - 1, 1);
            if (indices instanceof Collection && ((Collection)indices).isEmpty()) {
                return true;
            } else {
                IntIterator iterator = indices.iterator();

                while (iterator.hasNext()) {
                    int index = iterator.nextInt();
                    // Arrays.equals compares contents, so two different arrays holding the same
                    // bytes count as equal.
                    if (!Arrays.equals((byte[])first.get(index), (byte[])second.get(index))) {
                       return false;
                    }
                 }

                return true;
            }
        }
    }

    /** (Re)configures and starts [codec] for [type] with the given CSD buffers and picture size (each side at
     *  least 16). A low-latency pass is tried first — priority 0, the frame rate as the operating rate, the
     *  standard low-latency key where supported plus a vendor key by chip name — and, if configuring fails, a
     *  pass with the plain format. Returns whether a decoder was started. */
    public final boolean configure(CodecType type, ArrayList csd, StreamDescription stream) {
        // Any previous decoder is released first, so a call with no surface still leaves no
        // decoder running before it returns false.
        this.release();
        Surface surface = this.surface;
        if (surface != null) {
            MediaCodecInfo info = DecoderFinder.INSTANCE.findDecoder(type.mimeType);
            if (info == null) {
                Log.e("IxreDex", "no decoder for ".concat(type.mimeType));
                return false;
            }
            int width = stream.width;
            // Each side is clamped to at least 16. For example, a stream of 10x720 is configured
            // as 16x720.
            int height = 16;
            if (width < 16) {
                width = 16;
            }
            int requestedHeight = stream.height;
            if (requestedHeight >= 16) {
                height = requestedHeight;
            }
            for (Boolean lowLatencyFlag : CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE})) {
                boolean lowLatency = lowLatencyFlag;
                MediaFormat format = MediaFormat.createVideoFormat(type.mimeType, width, height);
                if (type == CodecType.H264) {
                    // For H264 the CSD list must hold at least one buffer. An empty list throws
                    // here, outside the try, so the plain pass is never reached. The first buffer
                    // gets CsdUtils.PREFIX prepended; any further buffers are joined into csd-1.
                    byte[] firstBuffer = (byte[])csd.get(0);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(ArraysKt.plus(CsdUtils.PREFIX, firstBuffer)));
                    if (csd.size() > 1) {
                        format.setByteBuffer("csd-1", ByteBuffer.wrap(CsdUtils.join(CollectionsKt.drop(csd, 1))));
                    }
                } else {
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(CsdUtils.join(csd)));
                }
                // w*h*3/2 is the size of a 4:2:0 frame, with 2 MiB as the floor. For example,
                // 1920x1080 gives 3110400, while 1280x720 gives 1382400 and so uses 2097152.
                format.setInteger("max-input-size", Math.max(width * height * 3 / 2, 2097152));
                if (lowLatency) {
                    String mimeType = type.mimeType;
                    int frameRate = stream.fps;
                    boolean featureSupported;
                    if (Build.VERSION.SDK_INT >= 30) {
                        try {
                            // The capability query can throw; that case is treated as the feature
                            // being unsupported.
                            featureSupported = info.getCapabilitiesForType(mimeType).isFeatureSupported("low-latency");
                        } catch (RuntimeException e) {
                            featureSupported = false;
                        }
                    } else {
                        featureSupported = false;
                    }
                    if (featureSupported && Build.VERSION.SDK_INT >= 30) {
                        format.setInteger("low-latency", 1);
                    }
                    format.setInteger("priority", 0);
                    // The frame rate is clamped to the range 30 to 120, so 144 becomes 120 and 24
                    // becomes 30.
                    format.setInteger("operating-rate", RangesKt.coerceIn(frameRate, 30, 120));
                    String componentName = info.getName().toLowerCase(Locale.ROOT);
                    // Component names containing qcom or qti take the QTI keys. Otherwise exynos,
                    // amlogic and hisi are checked in that order, and any other vendor gets only
                    // the standard keys.
                    if (!StringsKt.contains(componentName, "qcom", false) && !StringsKt.contains(componentName, "qti", false)) {
                        if (StringsKt.contains(componentName, "exynos", false)) {
                            format.setInteger("vendor.rtc-ext-dec-low-latency.enable", 1);
                        } else if (StringsKt.contains(componentName, "amlogic", false)) {
                            format.setInteger("vendor.low-latency.enable", 1);
                        } else if (StringsKt.contains(componentName, "hisi", false)) {
                            format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req",
                                    1);
                            format.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy",
                                    -1);
                        }
                    } else {
                        format.setInteger("vendor.qti-ext-dec-picture-order.enable", 1);
                        format.setInteger("vendor.qti-ext-dec-low-latency.enable", 1);
                    }
                }
                MediaCodec codec = null;
                try {
                    codec = MediaCodec.createByCodecName(info.getName());
                    // The callback is set before configure because MediaCodec runs in asynchronous
                    // mode only when the callback is registered ahead of configure.
                    codec.setCallback(this.codecCallback, this.handler);
                    codec.configure(format, surface, null, 0);
                    codec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    codec.start();
                    // The field is published only after start returns, so a failed pass never
                    // exposes a half-built codec.
                    this.codec = codec;
                    ArrayList copies = new ArrayList<>(csd.size());
                    int count = csd.size();
                    int index = 0;
                    while (index < count) {
                        Object item = csd.get(index);
                        index++;
                        byte[] buffer = (byte[])item;
                        // Each CSD buffer is copied, so the stored list does not share arrays with
                        // the caller's list.
                        copies.add(Arrays.copyOf(buffer, buffer.length));
                    }
                    this.csdBuffers = copies;
                    this.codecType = type;
                    this.decoderName = info.getName();
                    DecoderFinder finder = DecoderFinder.INSTANCE;
                    String name = info.getName();
                    boolean hardware;
                    if (name != null) {
                        MediaCodecInfo match = finder.findDecoder("video/avc");
                        // A decoder counts as hardware accelerated only if it is the very one
                        // DecoderFinder returns for video/avc or video/hevc. Any other name gives
                        // false.
                        if (match == null || !Intrinsics.areEqual(match.getName(), name)) {
                            match = finder.findDecoder("video/hevc");
                            if (match == null || !Intrinsics.areEqual(match.getName(), name)) {
                                match = null;
                            }
                        }
                        if (match != null) {
                            hardware = DecoderFinder.isHardwareAccelerated(match);
                        } else {
                            hardware = false;
                        }
                    } else {
                        hardware = false;
                    }
                    this.hardwareAccelerated = hardware;
                    this.codecFailed = false;
                    this.needsKeyFrame = true;
                    Log.i("IxreDex",
                            "decoder " + info.getName() + " " + type.label + " " + width + "x" + height + " lowLatency="
                            + lowLatency + " hw=" + this.hardwareAccelerated);
                    return true;
                } catch (Exception e) {
                    // After a failed pass the partly built codec is released, and the loop moves
                    // on to the plain pass; if both passes fail, false is returned.
                    Log.w("IxreDex", "decoder configuration failed (lowLatency=" + lowLatency + ")", e);
                    if (codec != null) {
                        try {
                            codec.release();
                        } catch (Exception releaseError) {
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Stops and releases the codec without touching [surface]. */
    public final void release() {
        MediaCodec codec = this.codec;
        // The field is nulled before stop, so threads reading the volatile field stop seeing the
        // old codec first.
        this.codec = null;
        this.csdBuffers = EmptyList.INSTANCE;
        this.codecType = null;
        this.pendingInputs.clear();
        this.needsKeyFrame = true;
        this.codecFailed = false;
        if (codec != null) {
            try {
                // stop and release are guarded separately, so release still runs when stop throws.
                codec.stop();
            } catch (Exception e) {
            }

            try {
                codec.release();
            } catch (Exception e) {
            }
        }
    }

    public final void setStream(StreamDescription config) {
        ThrottleGate gate = this.queue;
        synchronized (gate.lock) {
            gate.frames.clear();
            // The gate is emptied under its own lock before this.lock is taken, so the two locks
            // are never held at the same time here.
            gate.waitingForKeyFrame = false;
        }

        this.droppedFrames.set(0L);
        synchronized (this.lock) {
            this.config = config;
            this.release();
        }
    }

    /** Points the decoder at a new [surface]: an already-configured decoder is re-targeted via
     *  [MediaCodec.setOutputSurface]; otherwise, or if that fails, any decoder is released. */
    public final void setSurface(Surface surface) {
        synchronized (this.lock) {
            // Passing the same surface again changes nothing and leaves the decoder running.
            if (surface != this.surface) {
                this.surface = surface;
                MediaCodec codec = this.codec;
                if (codec != null && surface != null) {
                    try {
                        codec.setOutputSurface(surface);
                        return;
                    } catch (RuntimeException e) {
                        Log.w("IxreDex", "setOutputSurface failed, recreating the decoder", e);
                    }
                }

                // This is reached when there is no codec, when the new surface is null, or when
                // setOutputSurface threw. In each case the new surface value is kept and the
                // decoder is released.
                this.release();
                return;
            }
        }
    }
}
