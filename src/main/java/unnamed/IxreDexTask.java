/*
 * One Runnable type runs four jobs for a ScreenSession, and mode chooses which. Mode 1 is the
 * reader: it sets up the socket, pairs, starts a mode 2 writer thread, registers the connection,
 * schedules a mode 3 tick once a second, and then reads frames until the session is closing. Mode
 * 2 drains the session's outgoing queue to the pairing writer. Mode 3, which is any byte other
 * than 0, 1 and 2, checks for silence and reports decoding stats. Mode 0 closes the socket after
 * 1.5 s. All four jobs share the session's pairing link, socket, closing flag and counters.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class IxreDexTask implements Runnable {

    public final byte mode;

    public final ScreenSession owner;

    public IxreDexTask(ScreenSession owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ScreenSession session = owner;
                // Blocks this thread for 1.5 s before closing. Any IOException from close is
                // ignored.
                SystemClock.sleep(1500L);
                try {
                    session.socket.close();
                } catch (IOException e) {
                }
                return;
            }
            case 1: {
                ScreenSession session = owner;
                try {
                    session.socket.setTcpNoDelay(true);
                    session.socket.setKeepAlive(true);
                    // The 10 s read timeout covers only the handshake. It is set to 0, meaning no
                    // timeout, once pairing succeeds, and from then on silence is detected by the
                    // 8 s check in the stats tick.
                    session.socket.setSoTimeout(10_000);
                    PairingSession link = session.pairing = new PairingSession(
                            Objects.requireNonNull(session.socket.getInputStream()),
                            Objects.requireNonNull(session.socket.getOutputStream()), session.identity);
                    String deviceName = session.deviceName;
                    String model = "android:" + Build.MODEL;
                    String release = Build.VERSION.RELEASE;
                    // pair returns the peer's HelloMessage and a code string. A null Android
                    // release is sent as an empty string.
                    PairValue handshake = link.pair(deviceName, model, release == null ? "" : release);
                    HelloMessage helloMsg = (HelloMessage) handshake.first;
                    String code = (String) handshake.second;
                    session.peerHello = helloMsg;
                    session.socket.setSoTimeout(0);
                    // The writer starts only after pairing is assigned, because it reads
                    // session.pairing for every packet. As a daemon thread it does not keep the
                    // process alive.
                    Thread thread = new Thread(new IxreDexTask(session, (byte) 2), "sp-writer");
                    thread.setDaemon(true);
                    thread.start();
                    Log.i("IxreDex", "authenticated host '" + helloMsg.name + "' from " + session.remoteAddress);
                    // A non-null string from registerConnection is a refusal reason, and the
                    // session closes with it before any frame is read.
                    String error = session.manager.registerConnection(session, helloMsg);
                    if (error != null) {
                        session.close(error, true, false);
                        return;
                    }

                    // A known identity key starts the session at once. Otherwise the code goes to
                    // the peer in a type 3 packet and to the manager, and frames are read but not
                    // handled until accepted is true.
                    if (session.trustedDevices.containsDevice(helloMsg.identityKey)) {
                        session.start();
                    } else {
                        PairValue[] entries = {new PairValue("code", code)};
                        MapBuilder builder = new MapBuilder();
                        PairValue entry = entries[0];
                        String key = (String) entry.first;
                        Object value = entry.second;
                        // MapBuilder receives only non-null values, so a null code yields an empty
                        // map.
                        if (value != null) {
                            builder.entries.put(key, value);
                        }
                        session.sendPacket(3, builder.build());
                        session.manager.postMessage(session, helloMsg.name, code);
                    }

                    // Stats ticks begin 1 s after this point, with 1 s between the end of one tick
                    // and the start of the next.
                    session.executor.scheduleWithFixedDelay(new IxreDexTask(session, (byte) 3), 1L, 1L, TimeUnit.SECONDS);

                    while (!session.closing.get()) {
                        PairingSession pairing = session.pairing;
                        if (pairing == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("link");
                            throw null;
                        }

                        Frame frame = pairing.reader.readFrame();
                        // Every frame, handled or not, refreshes lastActivityMillis, which the
                        // silence check in the stats tick reads.
                        session.lastActivityMillis = SystemClock.elapsedRealtime();
                        if (session.accepted) {
                            session.handleMessage(frame);
                        }
                    }
                } catch (EOFException e) {
                } catch (FrameException e) {
                    // Catch order matters. An EOFException, the end of the stream, skips every
                    // handler below and reaches the plain close at the end. A FrameException is a
                    // protocol error and is handled before the general IOException case.
                    Log.w("IxreDex", "protocol error: " + e.getMessage());
                    session.close("Erreur de protocole", false, false);
                    return;
                } catch (IOException e) {
                    // A read failure during a close that is already under way is not logged. Only
                    // an accepted session with an active stream closes with the lost-connection
                    // message, and any other session falls through to close with no message.
                    if (!session.closing.get()) {
                        Log.i("IxreDex", "connection closed: " + e.getMessage());
                    }
                    if (session.accepted && session.currentStream != null) {
                        session.close("Connexion perdue", false, false);
                        return;
                    }
                } catch (RuntimeException e) {
                    Log.e("IxreDex", "session failure", e);
                    session.close("Erreur inattendue", false, false);
                    return;
                }

                // Reached after EOF, after the loop stops because closing was set, or after an
                // IOException outside a live stream.
                session.close(null, false, false);
                return;
            }
            case 2: {
                ScreenSession session = this.owner;
                try {
                    OutgoingFrame packet;
                    do {
                        // take blocks until a packet is queued. A packet with a negative type is
                        // not written, but it still ends the loop when marked last, so such a
                        // packet can serve as a stop marker.
                        packet = (OutgoingFrame) session.outgoing.take();
                        int type = packet.type;
                        if (type >= 0) {
                            PairingSession pairing = session.pairing;
                            if (pairing == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("link");
                                throw null;
                            }

                            TrustedDeviceStore.sendFrame(pairing.writer, type, packet.payload);
                        }
                    } while (!packet.last);
                } catch (IOException | InterruptedException e) {
                }

                // The writer closes the socket once its loop ends, whether through a last packet,
                // an IOException or an interrupt, and this makes a read blocked on the same socket
                // fail.
                try {
                    session.socket.close();
                } catch (IOException e) {
                }
                return;
            }
            default: {
                ScreenSession session = this.owner;
                if (!session.closing.get()) {
                    StreamDescription stream = session.currentStream;
                    if (stream != null) {
                        // A session with an active stream and no frame for more than 8000 ms is
                        // closed. Without a stream the tick does nothing.
                        if (SystemClock.elapsedRealtime() - session.lastActivityMillis > 8000L) {
                            Log.w("IxreDex", "no data for 8 s: closing");
                            session.close("Connexion perdue", false, false);
                        } else {
                            IxreDexManager manager = session.manager;
                            long frames = manager.decoder.decodedFrames.get();
                            double decodeMillis = manager.decoder.decodeMillis;
                            boolean hardwareAccelerated = manager.decoder.hardwareAccelerated;
                            String decoderName = manager.decoder.decoderName;
                            long droppedFrames = manager.decoder.droppedFrames.get();
                            long lastDecodedFrames = session.lastDecodedFrames;
                            double fps = 0.0;
                            // A negative lastDecodedFrames means there is no earlier sample, so the first
                            // tick reports 0. A counter that went backwards also reports 0.
                            if (lastDecodedFrames >= 0L) {
                                // Example: 120 frames at the last tick and 150 now give fps 30,
                                // the count over one tick interval.
                                double diff = frames - lastDecodedFrames;
                                if (!(diff < 0.0)) {
                                    fps = diff;
                                }
                            }

                            session.lastDecodedFrames = frames;
                            long wireBytes;
                            // bytesReceived is read and zeroed together under counterLock, so code
                            // holding the same lock cannot add bytes between the read and the
                            // reset.
                            synchronized (session.counterLock) {
                                wireBytes = session.bytesReceived;
                                session.bytesReceived = 0L;
                            }

                            PairValue[] entries = new PairValue[3];
                            // The dropped count is narrowed to int, and that int goes into both
                            // the packet and the stats.
                            int dropped = (int) droppedFrames;
                            entries[0] = new PairValue("decodeMillis", decodeMillis);
                            entries[1] = new PairValue("decodedFPS", fps);
                            entries[2] = new PairValue("droppedFrames", dropped);
                            MapBuilder builder = new MapBuilder();
                            for (int index = 0; index < 3; index++) {
                                PairValue entry = entries[index];
                                String key = (String) entry.first;
                                Object value = entry.second;
                                if (value != null) {
                                    builder.entries.put(key, value);
                                }
                            }
                            // Type 50 carries the three decoder figures. All three values are
                            // boxed primitives and never null, so the map always has all three
                            // keys.
                            session.sendPacket(50, builder.build());
                            // The bitrate is the bytes from one tick expressed as megabits: 250000
                            // bytes gives 250000 * 8 / 1E06 = 2.0. The size text joins width and
                            // height with a multiplication sign, for example 1920×1080.
                            StreamStats stats = new StreamStats(fps, wireBytes * 8L / 1E06, decodeMillis,
                                    stream.width + "\u00d7" + stream.height, stream.codec.name, hardwareAccelerated, dropped);
                            // Only the active connection updates the shown stats.
                            if (manager.isActiveConnection(session)) {
                                manager.statsState.setValue(stats);
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
