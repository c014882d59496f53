/*
 * Collects the fields of a JSON object, in the order they are put, and encodes them as bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/** A JSON object under construction; fields keep the order they were put in. */
public final class MapBuilder {
    /**
     * Putting a key again replaces its value but keeps its first position.
     */
    public final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();

    /** The object as UTF-8 JSON text. */
    public byte[] build() {
        // Each call encodes the current entries again, so later puts show up in the next build.
        StringBuilder out = new StringBuilder();
        JsonEncoder.append(out, this);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }
}
