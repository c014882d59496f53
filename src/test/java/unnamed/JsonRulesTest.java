package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class JsonRulesTest {
    private static VariantHolder decode(String json) throws FrameException {
        byte[] bytes = json.getBytes(UTF_8);
        return JsonParser.decode(0, bytes, bytes.length);
    }

    @Test
    public void readsOneObjectWithTypedFields() throws Exception {
        VariantHolder message = decode(" {\"n\":-12,\"d\":1.5e1,\"s\":\"caf\\u00e9\\n\",\"k\":\"AQI=\",\"x\":null} ");
        assertEquals(-12L, message.getLong("n"));
        assertEquals(15.0, message.optDouble("d"), 0.0);
        assertEquals("café\n", message.getString("s"));
        assertArrayEquals(new byte[]{1, 2}, message.getBytes("k"));
        assertNull(message.getString("x"));
        assertEquals(3L, decode("{\"v\":3.0}").getLong("v"));
    }

    @Test
    public void refusesWhatIsNotOneWellFormedObject() {
        String deep = "{\"a\":" + "[".repeat(64) + "]".repeat(64) + "}";
        for (String bad : new String[]{"[1]", "{} {}", "{\"a\":}", "{\"a\":1,}", "{\"a\":tru}", "{\"a\":1-2}", deep}) {
            assertThrows(bad, FrameException.class, () -> decode(bad));
        }
    }

    @Test
    public void typedGettersRefuseMissingOrWrongValues() throws Exception {
        VariantHolder message = decode("{\"v\":3.5,\"s\":1,\"k\":\"%%\"}");
        assertThrows(FrameException.class, () -> message.getLong("v"));
        assertThrows(FrameException.class, () -> message.getLong("missing"));
        assertThrows(FrameException.class, () -> message.getString("s"));
        assertThrows(FrameException.class, () -> message.getBytes("k"));
        assertThrows(FrameException.class, () -> message.getRequiredString("missing"));
    }

    @Test
    public void builtMessagesReadBack() throws Exception {
        MapBuilder builder = new MapBuilder();
        builder.entries.put("name", "Mac \"Pro\"\t\u0001");
        builder.entries.put("key", new byte[]{9, 8});
        builder.entries.put("n", 7);
        byte[] bytes = builder.build();
        VariantHolder message = JsonParser.decode(0, bytes, bytes.length);
        assertEquals("Mac \"Pro\"\t\u0001", message.getString("name"));
        assertArrayEquals(new byte[]{9, 8}, message.getBytes("key"));
        assertEquals(7L, message.getLong("n"));
    }
}
