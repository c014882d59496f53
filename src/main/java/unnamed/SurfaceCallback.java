/*
 * Attaches the holder's Surface to the view model's decoder when it is created and detaches it
 * when destroyed; on creation it also sends packet 33 to the active connection, if any,
 * rate-limited per session.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.ixredex.android.stream.StreamActivity;

/**
 * Surface lifecycle callback for the streaming surface.
 */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final StreamActivity activity;

    public SurfaceCallback(StreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        IxreDexManager manager = activity.getViewModel();
        Surface surface = holder.getSurface();
        manager.decoder.setSurface(surface);
        ScreenSession session;
        synchronized (manager.lock) {
            session = manager.activeConnection;
        }
        if (session != null) {
            long now = SystemClock.elapsedRealtime();
            // At most one request every 300 ms
            if (now - session.lastKeyFrameRequestMillis >= 300L) {
                session.lastKeyFrameRequestMillis = now;
                session.sendPacket(33, new byte[0]);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.getViewModel().decoder.setSurface(null);
    }
}
