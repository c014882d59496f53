/*
 * Joins parameter sets into one buffer, each behind the four-byte start code, in list order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Codec-specific data: parameter sets travel without start codes and go to MediaCodec with them. */
public final class CsdUtils {
    /** The Annex-B start code. */
    public static final byte[] PREFIX = {0, 0, 0, 1};

    private CsdUtils() {
    }

    /** Each unit behind a start code, one after the other. */
    public static byte[] join(List units) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object unit : units) {
            // Example: units of 10 and 4 bytes give 22 bytes; an empty list gives an empty array,
            // and each element must be a byte array.
            out.write(PREFIX, 0, PREFIX.length);
            out.write((byte[]) unit, 0, ((byte[]) unit).length);
        }
        return out.toByteArray();
    }
}
