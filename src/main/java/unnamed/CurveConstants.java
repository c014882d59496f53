/*
 * Builds two shared constants once during class initialization: a SelectorWrapper around a
 * ByteSelector made with byte 26 and wrapper byte 1, and a DefaultEntry.
 */
package unnamed;

public abstract class CurveConstants {
    public static final SelectorWrapper curveSpec;
    public static final DefaultEntry defaultCurve;

    static {
        ByteSelector selector = new ByteSelector((byte) 26);
        curveSpec = new SelectorWrapper(selector, (byte) 1);
        defaultCurve = new DefaultEntry();
    }
}
