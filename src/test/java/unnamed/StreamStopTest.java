/*
 * Checks both ways a stream can end. The stop action in the service's notification must send a
 * close reason to the MacPeer, stop the service and finish the view. A close sent by the peer must
 * finish the view and stop the service. Both tests start from a "pro" stream opened by StreamRig.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import app.ixredex.android.stream.StreamActivity;
import app.ixredex.android.stream.StreamService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class StreamStopTest {
    @After
    public void endStream() throws Exception {
        StreamRig.end();
    }


    @Test
    public void stopInTheNotificationEndsTheSessionAndTheView() throws Exception {
        StreamRig rig = new StreamRig("pro");
        StreamActivity activity = rig.openView();
        Intent serviceIntent = shadowOf(rig.application).getNextStartedService();
        ServiceController<StreamService> service = Robolectric.buildService(StreamService.class, serviceIntent).create();
        service.startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();

        // The stop action's PendingIntent is unwrapped to the intent it holds, which is delivered
        // to a new service instance as when the action is tapped.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        ServiceController<StreamService> stopping = Robolectric.buildService(StreamService.class, stop).create();
        // The command runs under Tablet.lingering, so the closing session waits until the reason
        // frame, type 64, has been read before its socket shuts.
        String reason = Tablet.lingering(() -> {
            stopping.startCommand(0, 2);
            return rig.next(64).json().requireString("reason");
        });
        assertEquals("Arrêté sur la tablette", reason);
        assertTrue(shadowOf(stopping.get()).isStoppedBySelf());
        Tablet.until(activity::isFinishing);
        // Once the view has finished, the manager must hold no connection.
        assertNull(rig.manager.activeConnection);
    }

    @Test
    public void theViewAndTheServiceCloseWhenTheMacEndsTheSession() throws Exception {
        StreamRig rig = new StreamRig("pro");
        StreamActivity activity = rig.openView();
        // The service start is taken from the started-services queue; the stop is read below from
        // the separate stopped-services queue.
        shadowOf(rig.application).getNextStartedService();
        rig.mac.sendClose("Fin de la diffusion");
        Tablet.until(activity::isFinishing);
        Intent stopped = shadowOf(rig.application).getNextStoppedService();
        assertEquals(StreamService.class.getName(), stopped.getComponent().getClassName());
    }
}
