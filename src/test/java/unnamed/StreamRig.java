/*
 * Builds the setup the stream tests share. It registers a "video/avc" decoder with Robolectric's
 * codec shadows, licenses the tablet app and brings it to the front, pairs a MacPeer with it,
 * starts a 1280x800 stream and waits until the manager's status is StreamingHost. Tests then call
 * openView() to build the activity the app started and createSurface() to hand it a surface. They
 * exchange frames with the peer through sendFrame() and next(), and call end() in @After. The
 * static current field links the running rig to end().
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.ixredex.android.stream.StreamActivity;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * A Mac stand-in paired with the app and streaming to it, behind a licence the test sets itself;
 * a stand-in H.264 decoder whose format the tests read.
 */
final class StreamRig {
    /**
     * Sent with every key frame and never with other frames; see sendFrame.
     */
    static final byte[][] PARAMETER_SETS = {{0x67, 0x42, 0x00, 0x1f}, {0x68, (byte) 0xce, 0x3c, (byte) 0x80}};

    final Tablet tablet = new Tablet();
    final Application application = tablet.app;
    final IxreDexManager manager = tablet.manager;
    final MacPeer mac = new MacPeer("MacBook de Léa");
    /**
     * Set by the decoder's onConfigured callback and polled by tests until it is non-null, so it
     * is held in an AtomicReference.
     */
    final AtomicReference<MediaFormat> decoderFormat = new AtomicReference<>();
    ScreenSession session;
    ActivityController<StreamActivity> view;
    /**
     * Counts the frames sendFrame sends; it grows by one per frame.
     */
    long sequence;
    /** The rig of the running test, ended after it. */
    static StreamRig current;

    /** Pairs the Mac with the app in front and starts an H.264 stream of 1280x800 in tier "free" or "pro". */
    StreamRig(String tier) throws Exception {
        // Set before anything else, so that end() can close this rig's peer even when a later step
        // of the constructor throws.
        current = this;
        // The decoder is hardware accelerated and accepts video/avc up to 1920x1080, so the
        // 1280x800 stream fits its capabilities.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.stand-in.avc.decoder")
                .setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                        .setColorFormats(new int[] {0x7f420888}).build())
                .build());
        // The platform keeps the codec list once read: read it again with the stand-in in it.
        ReflectionHelpers.setStaticField(MediaCodecList.class, "sRegularCodecInfos", null);
        ReflectionHelpers.setStaticField(MediaCodecList.class, "sAllCodecInfos", null);
        // Decoding copies each input buffer to the output unchanged, and onConfigured keeps the
        // format the app configured for the tests to read back.
        ShadowMediaCodec.addDecoder("c2.stand-in.avc.decoder", new ShadowMediaCodec.CodecConfig(65536, 65536,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        out.put(in);
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto,
                            int flags) {
                        decoderFormat.set(format);
                    }
                }));
        tablet.licensedInForeground();
        tablet.approve(mac);
        // Reads on the peer's socket fail after 5 s instead of blocking the test forever.
        mac.socket.setSoTimeout(5000);
        // activeConnection is read while holding the manager's lock.
        synchronized (manager.lock) {
            session = manager.activeConnection;
        }
        mac.startStream("h264", 1280, 800, 60, tier);
        // until keeps the main looper running, so the status change posted by the connection's
        // thread can land.
        Tablet.until(() -> manager.statusFlow.getValue() instanceof StreamingHost);
    }

    /** Opens the stream view the app asked for and gives it a surface. */
    StreamActivity openView() {
        // Starting the stream makes the app start an activity. That intent is taken here, and the
        // assertion fails if none was started.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull(started);
        view = Robolectric.buildActivity(StreamActivity.class, started).setup();
        Tablet.idle();
        return view.get();
    }

    void createSurface() {
        StreamActivity activity = view.get();
        // The surface wraps a new SurfaceTexture, and every callback registered on the view's
        // holder gets surfaceCreated with a holder that returns it.
        Surface surface = new Surface(new SurfaceTexture(0));
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    void sendFrame(boolean keyFrame) throws Exception {
        // The access unit is a four-byte start code, a header byte chosen by keyFrame, the low
        // byte of sequence (257 gives 1) and two payload bytes.
        byte[] accessUnit = {0, 0, 0, 1, (byte) (keyFrame ? 0x65 : 0x41), (byte) sequence, 0x10, 0x20};
        // The sequence number is used, then incremented. Key frames carry PARAMETER_SETS, and
        // other frames carry an empty array instead.
        mac.sendVideoFrame(keyFrame, 0, sequence++, keyFrame ? PARAMETER_SETS : new byte[0][], accessUnit);
    }

    /** The next frame of this type from the tablet. */
    MacPeer.Frame next(int type) throws Exception {
        return mac.await(type);
    }

    /** Moves the fake clocks on, past the keyframe-request limits. */
    static void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
    }

    /**
     * Ends the running test's session, so that no stream outlives its test: a later test's fake
     * clock would otherwise time it out and post its end into that test.
     */
    static void end() throws Exception {
        // current is cleared before closing, so a second call, or a test that made no rig, does
        // nothing.
        StreamRig rig = current;
        current = null;
        if (rig != null) {
            rig.mac.close();
            // Waiting for IdleStatus makes sure the session's end has reached the app before the
            // next test starts.
            Tablet.until(() -> rig.manager.statusFlow.getValue() instanceof IdleStatus);
        }
    }
}
