/*
 * Serialises a value tree into a StringBuilder. append dispatches on runtime type and recurses
 * into maps, lists and a MapBuilder's entries; appendString quotes and escapes every string, map
 * key and Base64 text. Any other type throws IllegalArgumentException and leaves whatever was
 * already appended in the builder.
 */
package unnamed;

import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes JSON text. Byte arrays become standard Base64 strings, as the reader expects; a
 * {@link MapBuilder} is written as its object.
 */
public final class JsonEncoder {
    private JsonEncoder() {
    }

    public static void append(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String) {
            appendString(out, (String) value);
        } else if (value instanceof Boolean || value instanceof Number) {
            // Numbers and booleans use their toString text.
            out.append(value);
        } else if (value instanceof byte[]) {
            // The bytes 1, 2, 3 become "AQID".
            appendString(out, Base64.getEncoder().encodeToString((byte[]) value));
        } else if (value instanceof MapBuilder) {
            append(out, ((MapBuilder) value).entries);
        } else if (value instanceof Map) {
            out.append('{');
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<?, ?> entry = it.next();
                // Keys go through String.valueOf, so a null key becomes the name null, and keys
                // that are not strings use their toString.
                appendString(out, String.valueOf(entry.getKey()));
                out.append(':');
                append(out, entry.getValue());
                // A comma follows every entry but the last; an empty map gives {}.
                if (it.hasNext()) out.append(',');
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) out.append(',');
                append(out, list.get(i));
            }
            out.append(']');
        } else {
            throw new IllegalArgumentException("not JSON: " + value.getClass().getName());
        }
    }

    private static void appendString(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
