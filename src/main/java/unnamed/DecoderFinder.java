/*
 * Scans the platform's regular codec list on each call, skipping encoders and components without
 * the requested type. The first hardware match is returned at once; otherwise the first software
 * match is kept, and null comes back when nothing matches.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/** Picks the platform decoder for a video type, a hardware one first. */
public final class DecoderFinder {
    /**
     * Stateless singleton, and the private constructor keeps it the only instance.
     */
    public static final DecoderFinder INSTANCE = new DecoderFinder();

    private DecoderFinder() {
    }

    /** The decoder component for mimeType, or null if the device has none. */
    public MediaCodecInfo findDecoder(String mimeType) {
        MediaCodecInfo software = null;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() || !supports(info, mimeType)) {
                continue;
            }
            if (isHardwareAccelerated(info)) {
                return info;
            }
            // Only the first software candidate is kept, so list order decides between several.
            if (software == null) {
                software = info;
            }
        }
        return software;
    }

    public static boolean isHardwareAccelerated(MediaCodecInfo info) {
        // From API 29 the platform reports the hardware flag directly.
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isHardwareAccelerated();
        }
        // Before API 29 the name is lowercased with Locale.ROOT, so matching does not depend on
        // the device language; "OMX.google.h264.decoder" counts as software, and any other prefix
        // counts as hardware.
        String name = info.getName().toLowerCase(java.util.Locale.ROOT);
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.");
    }

    private static boolean supports(MediaCodecInfo info, String mimeType) {
        for (String type : info.getSupportedTypes()) {
            // Type strings are compared without regard to case.
            if (type.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }
}
