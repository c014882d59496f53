/*
 * Robolectric tests that bring the stream view to a streaming state through a StreamRig, feed it
 * video frames from the rig's Mac peer, and check decoded and dropped frame counts, keyframe
 * requests, stats frames, the stats overlay and the free-tier watermark. Each test builds a rig
 * for one tier, calls streaming(), sends frames and then waits with Tablet.until until the decoder
 * counters reach the expected values, since it does not read them straight away.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ixredex.android.stream.StreamActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoStreamTest {
    @After
    public void endStream() throws Exception {
        StreamRig.end();
    }


    /** The view with its surface, the surface's keyframe request read. */
    private static StreamActivity streaming(StreamRig rig) throws Exception {
        StreamActivity activity = rig.openView();
        StreamRig.advance(1000);
        rig.createSurface();
        // Type 33 is the frame that keyframeRequestsBeforePong counts as a keyframe request, so
        // the request made on surface creation is consumed here and later counts exclude it.
        rig.next(33);
        return activity;
    }

    @Test
    public void framesGoThroughTheQueueToTheCodecAndOutToTheSurface() throws Exception {
        StreamRig rig = new StreamRig("pro");
        streaming(rig);
        // Each output buffer counts once it is released to the surface.
        for (int i = 0; i < 10; i++) {
            // Only the first frame is a keyframe, and the nine after it are accepted, so
            // droppedFrames stays 0.
            rig.sendFrame(i == 0);
            // A new effectively final local is needed because the lambda cannot capture the
            // changing i.
            long decoded = i + 1;
            Tablet.until(() -> rig.manager.decoder.decodedFrames.get() == decoded);
        }
        assertEquals("c2.stand-in.avc.decoder", rig.manager.decoder.decoderName);
        assertTrue(rig.manager.decoder.hardwareAccelerated);
        assertEquals(0, rig.manager.decoder.droppedFrames.get());
    }

    @Test
    public void framesLostBeforeAKeyframeAreDroppedWithOneKeyframeRequestPerSecond() throws Exception {
        StreamRig rig = new StreamRig("pro");
        streaming(rig);
        // One second passes before the drops, so a request is due, and four non-key frames still
        // yield exactly one.
        StreamRig.advance(1000);
        for (int i = 0; i < 4; i++) {
            rig.sendFrame(false);
        }
        Tablet.until(() -> rig.manager.decoder.droppedFrames.get() == 4);
        assertEquals(1, keyframeRequestsBeforePong(rig));

        // After another second, the fifth drop may request again, so exactly one more request
        // comes before the pong.
        StreamRig.advance(1000);
        rig.sendFrame(false);
        Tablet.until(() -> rig.manager.decoder.droppedFrames.get() == 5);
        assertEquals(1, keyframeRequestsBeforePong(rig));

        rig.sendFrame(true);
        // No frame has been decoded yet in this test, so this keyframe brings decodedFrames from 0
        // to 1.
        Tablet.until(() -> rig.manager.decoder.decodedFrames.get() == 1);
    }

    @Test
    public void aFrameTooBigForTheCodecMakesItWaitForTheNextKeyframe() throws Exception {
        StreamRig rig = new StreamRig("pro");
        streaming(rig);
        rig.sendFrame(true);
        Tablet.until(() -> rig.manager.decoder.decodedFrames.get() == 1);
        StreamRig.advance(1000);
        // A non-key frame with codec 0, sequence 1, no parameter sets and 70,000 payload bytes
        // gives a type-32 body of 27 + 70,000 = 70,027 bytes.
        rig.mac.sendVideoFrame(false, 0, 1, new byte[0][], new byte[70_000]);
        rig.sendFrame(false);
        // Both are dropped: the big one after an empty buffer, the next one for want of a keyframe.
        Tablet.until(() -> rig.manager.decoder.droppedFrames.get() == 2);
        // Reading type 33 here checks that the drops led to a keyframe request.
        rig.next(33);
    }

    private static int keyframeRequestsBeforePong(StreamRig rig) throws Exception {
        // The pause lets requests caused by the frames above be written before the ping, and the
        // type-49 reply then bounds the count because frames arrive in order on the socket.
        Thread.sleep(100);
        rig.mac.ping(new byte[] {7});
        int requests = 0;
        for (MacPeer.Frame frame = rig.mac.read(); frame.type != 49; frame = rig.mac.read()) {
            // Frames of other types that come before the pong, such as stats, are read and
            // ignored.
            if (frame.type == 33) {
                requests++;
            }
        }
        return requests;
    }

    @Test
    public void statsReachTheMacEverySecondAndTheOverlayWhenShown() throws Exception {
        StreamRig rig = new StreamRig("pro");
        StreamActivity activity = streaming(rig);
        rig.sendFrame(true);
        // Type 50 carries the stats JSON, and the first one after a single keyframe reports 0
        // dropped frames.
        VariantHolder stats = rig.next(50).json();
        assertEquals(0L, stats.requireLong("droppedFrames"));
        stats.requireDouble("decodedFPS");
        stats.requireDouble("decodeMillis");
        long first = System.currentTimeMillis();
        rig.next(50);
        // Waiting for the next stats frame takes over 700 ms, so stats come about once a second
        // and not once per frame.
        assertTrue(System.currentTimeMillis() - first > 700);

        Tablet.idle();
        // The overlay starts hidden and appears only after showStatsState is set to true.
        assertEquals(View.GONE, activity.statsView.getVisibility());
        rig.manager.showStatsState.setValue(true);
        Tablet.until(() -> activity.statsView.getVisibility() == View.VISIBLE);
        String text = activity.statsView.getText().toString();
        // The text holds the frame rate unit, the hardware label that matches the
        // hardware-accelerated decoder, and ends with codec and size.
        assertTrue(text, text.contains(" i/s · ") && text.contains("(matériel)") && text.endsWith("H.264 · 1280×800"));
    }

    @Test
    public void theWatermarkShowsForTheFreeTier() throws Exception {
        StreamRig rig = new StreamRig("free");
        StreamActivity activity = rig.openView();
        // openView alone is enough for this check, with no surface and no frames.
        assertEquals(View.VISIBLE, activity.watermarkView.getVisibility());
        assertTrue(activity.cursor.active);
    }
}
