/*
 * Follows a "free" stream from its start through what the app brings up: the foreground service
 * and its notification, the full-screen stream view, the decoder configured from the first key
 * frame, and a hint from the MacPeer shown in the view. StreamRig drives the peer and the app. The
 * test builds the service itself from the intent the app started, because Robolectric only records
 * that intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import app.ixredex.android.stream.StreamActivity;
import app.ixredex.android.stream.StreamService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StreamStartTest {
    @After
    public void endStream() throws Exception {
        StreamRig.end();
    }


    @Test
    public void streamStartOpensTheViewTheNotificationAndTheDecoder() throws Exception {
        StreamRig rig = new StreamRig("free");

        Intent serviceIntent = shadowOf(rig.application).getNextStartedService();
        assertEquals(StreamService.class.getName(), serviceIntent.getComponent().getClassName());
        ServiceController<StreamService> service = Robolectric.buildService(StreamService.class, serviceIntent).create();
        // startCommand(0, 1) passes no flags and start id 1; the service must then post the
        // foreground notification read just below.
        service.startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The title names the peer given to StreamRig, and the first action is the stop button.
        assertEquals("Diffusion depuis MacBook de Léa", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Arrêter", notification.actions[0].title.toString());

        StreamActivity activity = rig.openView();
        // The view must keep the screen on, and hide the system bars so that a swipe shows them
        // only briefly.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                activity.getWindow().getInsetsController().getSystemBarsBehavior());

        // The new surface asks the Mac for a keyframe, which configures the decoder.
        StreamRig.advance(1000);
        rig.createSurface();
        // Frame type 33 is awaited from the tablet before the key frame is sent. The decoder must
        // then be configured at the stream's 1280x800 size, not at the decoder's larger limit.
        rig.next(33);
        rig.sendFrame(true);
        Tablet.until(() -> rig.decoderFormat.get() != null);
        MediaFormat format = rig.decoderFormat.get();
        assertEquals("video/avc", format.getString(MediaFormat.KEY_MIME));
        assertEquals(1280, format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(800, format.getInteger(MediaFormat.KEY_HEIGHT));

        // The Mac's control messages reach the view while it is started.
        rig.mac.sendHint("Touchez deux fois pour cliquer");
        Tablet.until(() -> activity.hintView.getVisibility() == View.VISIBLE);
        assertEquals("Touchez deux fois pour cliquer", activity.hintView.getText().toString());
    }
}
