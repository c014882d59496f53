/*
 * Refreshes the view model's device info, then copies its scale into the activity's touch
 * handling; kind is not read by run.
 */
package unnamed;

import app.ixredex.android.stream.StreamActivity;

/**
 * After a configuration or size change (kind 0): the Mac gets the new display info if it changed,
 * and the touch scale follows the density.
 */
public final class ConfigChangeRunnable implements Runnable {
    public final StreamActivity activity;
    public final byte kind;

    public ConfigChangeRunnable(StreamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        IxreDexManager manager = activity.getViewModel();
        manager.refreshDeviceInfo();
        // Read after the refresh, so touches use the scale for the new configuration.
        activity.touches.scale = (float) manager.getDeviceInfo().scale;
    }
}
