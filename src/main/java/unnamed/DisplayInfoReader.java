/*
 * Queries the default display through DisplayManager on every call, with nothing cached, and turns
 * its real metrics into the screen records the receiver reports. Decoder support is asked of
 * DecoderFinder for each video type.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaCodecInfo;
import android.util.DisplayMetrics;
import android.view.Display;

/** Reads what the receiver tells the Mac about its screen and decoders. */
public final class DisplayInfoReader {
    public final Context context;

    public DisplayInfoReader(Context context) {
        this.context = context;
    }

    private Display display() {
        return context.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
    }

    public ScreenInfo readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        display().getRealMetrics(metrics);
        // getRealMetrics counts the whole screen, system bars included, in the current rotation.
        return new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
    }

    /** The tier and token are the manager's to fill in; this gives FREE and none. */
    public ReceiverInfo readReceiverInfo() {
        Display display = display();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        // Pixels over dots per inch give inches, and times 25.4 give millimetres: 2560 px at 320
        // dpi is 8 inches, or 203.2 mm.
        return new ReceiverInfo(
                metrics.widthPixels,
                metrics.heightPixels,
                metrics.density,
                display.getRefreshRate(),
                metrics.widthPixels / metrics.xdpi * 25.4,
                metrics.heightPixels / metrics.ydpi * 25.4,
                hasHardwareDecoder("video/avc"),
                hasHardwareDecoder("video/hevc"),
                true,
                true,
                true,
                true,
                LicenseTier.FREE,
                null);
    }

    private static boolean hasHardwareDecoder(String mimeType) {
        MediaCodecInfo info = DecoderFinder.INSTANCE.findDecoder(mimeType);
        // findDecoder can fall back to a software decoder, so the result is checked again and only
        // a hardware one counts.
        return info != null && DecoderFinder.isHardwareAccelerated(info);
    }
}
