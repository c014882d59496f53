/*
 * Runs one peer connection for IxreDexManager. It decodes incoming frames by type, feeds video
 * into the manager's decoder queue, and queues outgoing packets on outgoing instead of writing to
 * the socket directly. start marks the session accepted and queues the acceptance and the receiver
 * info. sendPacket and resendReceiverInfo add more until close sets closing. close runs at most
 * once: it stops the executor, either lingers on a daemon thread or closes the socket at once, and
 * clears the manager's active connection only if it still points here.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenSession {

    public final Socket socket;
    public final TrustedDeviceStore identity;
    public final TrustedDeviceStore trustedDevices;
    public final String deviceName;
    public final ReceiverInfoSource receiverInfo;
    public final IxreDexManager manager;

    /**
     * The peer's host address, or "?" when the socket reports none.
     */
    public final String remoteAddress;
    public PairingSession pairing;
    /**
     * Becomes true in start and gates resendReceiverInfo.
     */
    public volatile boolean accepted;
    public HelloMessage peerHello;
    /**
     * Updated only while holding counterLock.
     */
    public long bytesReceived;
    public volatile StreamDescription currentStream;

    /**
     * Frames waiting to go to the peer. close offers to it directly, and every other path goes
     * through sendPacket.
     */
    public final LinkedBlockingQueue<Object> outgoing = new LinkedBlockingQueue<>();
    /**
     * Set once, by the first close. sendPacket and resendReceiverInfo check it.
     */
    public final AtomicBoolean closing = new AtomicBoolean(false);
    public final ScheduledExecutorService executor;
    /**
     * Taken from SystemClock.elapsedRealtime, a monotonic clock counting from boot that wall-clock
     * changes do not affect.
     */
    public volatile long lastActivityMillis;

    public long lastDecodedFrames = -1L;
    public final Object counterLock;

    public volatile long lastKeyFrameRequestMillis;

    public ScreenSession(
            Socket socket,
            TrustedDeviceStore identity,
            TrustedDeviceStore trustedDevices,
            String deviceName,
            ReceiverInfoSource receiverInfo,
            IxreDexManager manager) {
        this.socket = socket;
        this.identity = identity;
        this.trustedDevices = trustedDevices;
        this.deviceName = deviceName;
        this.receiverInfo = receiverInfo;
        this.manager = manager;
        InetAddress inetAddress = socket.getInetAddress();
        String hostAddress;
        // getInetAddress returns null for an unconnected socket. The assignment inside the
        // condition runs only when the address is non-null, and either null falls back to "?".
        if (inetAddress == null || (hostAddress = inetAddress.getHostAddress()) == null) {
            hostAddress = "?";
        }
        this.remoteAddress = hostAddress;
        // A single thread, so this session's scheduled tasks run one at a time. close stops it
        // with shutdownNow.
        this.executor = Executors.newSingleThreadScheduledExecutor(new SessionThreadFactory());
        this.lastActivityMillis = SystemClock.elapsedRealtime();
        this.lastDecodedFrames = -1L;
        this.counterLock = new Object();
    }

    /**
     * accepted is set before anything is queued, so resendReceiverInfo can send the receiver info
     * again from then on. Type 4 carries the acceptance and type 16 the receiver info, in that order.
     */
    public final void start() {
        this.accepted = true;
        PairValue entry = new PairValue("accepted", Boolean.TRUE);
        MapBuilder builder = new MapBuilder();
        String key = (String) entry.first;
        Object value = entry.second;
        // The value is Boolean.TRUE, so this entry is always added.
        if (value != null) {
            builder.entries.put(key, value);
        }
        this.sendPacket(4, builder.build());
        this.sendPacket(16, ((ReceiverInfo) this.receiverInfo.get()).encode());
        this.manager.handler.post(new SessionNotifier(this.manager, this, (byte) 0));
    }

    public final void close(String reason, boolean notifyClient, boolean graceful) {
        // compareAndSet lets only the first caller through. Later or concurrent calls return at
        // once.
        if (!closing.compareAndSet(false, true)) {
            return;
        }

        // Stop scheduled tasks
        executor.shutdownNow();

        // The linger path runs only when pairing and peerHello are both set. Otherwise the
        // socket is closed right here.
        if ((notifyClient || graceful)
                && pairing != null
                && peerHello != null) {
            // Queue the close frames and finish closing on a background thread
            if (notifyClient) {
                // A null reason is replaced by fixed default text in the frame, while the log line
                // below shows "-".
                PairValue entry = new PairValue("reason", (reason != null ? reason : "Session terminée"));
                MapBuilder builder = new MapBuilder();
                String key = (String) entry.first;
                Object value = entry.second;
                if (value != null) {
                    builder.entries.put(key, value);
                }
                // Offered straight to outgoing, because sendPacket now drops everything once
                // closing is true.
                outgoing.offer(new OutgoingFrame(64, false, builder.build()));
            }
            // Queued last, after the optional reason frame, and the only frame here created with
            // the true flag.
            outgoing.offer(new OutgoingFrame(-1, true, new byte[0]));

            // A daemon thread does not hold up JVM exit.
            final Thread lingerThread = new Thread(new IxreDexTask(this, (byte) 0), "sp-close");
            lingerThread.setDaemon(true);
            lingerThread.start();
        } else {
            // A failing close is ignored, since the session is ending either way.
            try { socket.close(); } catch (final IOException ignored) {}
        }

        Log.i("IxreDex", "session ended: " + (reason != null ? reason : "-"));
        boolean wasActive = false;
        // The check and the clearing happen under manager.lock, so an older session closing later
        // cannot clear a newer active connection.
        synchronized (manager.lock) {
            if (manager.activeConnection == this) {
                manager.activeConnection = null;
                wasActive = true;
            }
        }
        if (wasActive) {
            // The decoder, activeStream and the posted notice are updated outside the lock, and
            // only for the session that was active.
            manager.decoder.setStream(null);
            manager.activeStream.setValue(null);
            manager.handler.post(new ReasonNotifier(manager, reason, (byte) 4));
        }
    }

    public final void handleMessage(Frame frame) {
        // Types without a case are ignored.
        switch (frame.type) {
            case 17 -> {
                StreamDescription description;
                try {
                    // A malformed stream start is logged and dropped, leaving currentStream as it
                    // was.
                    description = FrameCodec.decodeStreamStart(frame.length, frame.payload);
                } catch (FrameException e) {
                    Log.w("IxreDex", "bad streamStart: " + e.getMessage());
                    return;
                }
                Log.i(
                        "IxreDex",
                        "stream " + description.codec.name
                                + " "
                                + description.width
                                + "x"
                                + description.height
                                + "@"
                                + description.fps
                                + " tier="
                                + description.tier.name
                                + " cursor="
                                + description.cursor);
                // currentStream is stored even for an inactive session. The decoder and
                // activeStream follow only the active one, which also clears errorState.
                this.currentStream = description;
                if (manager.isActiveConnection(this)) {
                    manager.decoder.setStream(description);
                    manager.errorState.setValue(null);
                    manager.activeStream.setValue(description);
                    manager.handler.post(new SessionNotifier(manager, this, (byte) 1));
                }
            }
            case 32 -> {
                int length;
                // Bytes are counted before decoding, so frames that fail to decode still add to
                // bytesReceived.
                synchronized (this.counterLock) {
                    length = frame.length;
                    bytesReceived = bytesReceived + length;
                }
                VideoPacket packet;
                try {
                    packet = FrameCodec.decodeVideoFrame(length, frame.payload);
                } catch (FrameException e) {
                    return;
                }

                // Rebuilt with offset 0 over the range from offset to offset + size of the decoded
                // data.
                final VideoPacket decoded =
                        new VideoPacket(
                                packet.keyFrame,
                                packet.type,
                                packet.timestamp,
                                packet.duration,
                                packet.sequence,
                                packet.csd,
                                ArrayCopy.copyRange(packet.offset, packet.data, packet.size + packet.offset),
                                0,
                                packet.size);

                // Video for an inactive session is discarded after being counted.
                if (manager.isActiveConnection(this)) {
                    VideoDecoder pipeline = manager.decoder;
                    ThrottleGate queue = pipeline.queue;
                    QueueResult result;
                    synchronized (queue.lock) {
                        // A keyframe replaces the queue; a full queue is dropped until the next keyframe
                        if ((Boolean) queue.isKeyFrame.invoke(decoded)) {
                            RingBuffer frames = queue.frames;
                            int dropped = frames.count;
                            frames.clear();
                            queue.waitingForKeyFrame = false;
                            queue.frames.addLast(decoded);
                            result = new QueueResult(dropped, false);
                        } else if (queue.waitingForKeyFrame) {
                            boolean request = queue.shouldRequestKeyFrame();
                            result = new QueueResult(1, request);
                        } else {
                            RingBuffer frames = queue.frames;
                            int dropped = frames.count;
                            // If frames.count is 5 or more, the queue is cleared and the incoming
                            // frame is dropped too. For example, 5 gives a drop count of 6.
                            if (dropped >= 5) {
                                frames.clear();
                                queue.waitingForKeyFrame = true;
                                boolean request = queue.shouldRequestKeyFrame();
                                result = new QueueResult(dropped + 1, request);
                            } else {
                                frames.addLast(decoded);
                                result = new QueueResult(0, false);
                            }
                        }
                        // Wakes any thread waiting on queue.lock, whatever the outcome.
                        queue.lock.notifyAll();
                    }
                    // The drop count is added after the queue lock is released. A keyframe request
                    // fires only if a listener is set.
                    pipeline.droppedFrames.addAndGet(result.dropped);
                    if (result.requestKeyFrame) {
                        TimedToggleTask listener = pipeline.keyFrameRequest;
                        if (listener != null) {
                            listener.provide();
                        }
                    }
                }
            }
            case 64 -> {
                String reason = null;
                try {
                    // A payload without a decodable reason leaves reason null, which close logs as
                    // "-".
                    reason = JsonParser.decode(1, frame.payload, frame.length).getString("reason");
                } catch (FrameException ignored) {
                }
                // With both flags false, close skips the linger thread and closes the socket
                // directly.
                this.close(reason, false, false);
            }
            case 48 -> {
                // Reply with the payload after its first byte
                sendPacket(49, ArrayCopy.copyRange(1, frame.payload, frame.length + 1));
            }
            case 81 -> {
                try {
                    ControlMessage msg = MessageCodec.decode(frame.length, frame.payload);
                    // Control messages are handled on the manager's handler thread. Ones that fail to
                    // decode are dropped.
                    manager.handler.post(new ControlNotifier(manager, this, msg, (byte) 3));
                } catch (FrameException ignored) {}
            }
        }
    }

    public final void resendReceiverInfo() {
        // Sends only between start and close.
        if (this.accepted && !this.closing.get()) {
            this.sendPacket(16, ((ReceiverInfo) this.receiverInfo.get()).encode());
        }
    }

    public final void sendPacket(int type, byte[] payload) {
        // After closing begins, packets are dropped silently. A LinkedBlockingQueue built without
        // a capacity refuses an offer only at Integer.MAX_VALUE elements.
        if (!this.closing.get()) {
            this.outgoing.offer(new OutgoingFrame(type, false, payload));
        }
    }
}
