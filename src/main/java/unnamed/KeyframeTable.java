/*
 * Holds keyframes keyed by time for KeyframesSpec to read; duration starts at 300.
 */
package unnamed;

/** The keyframes of an animation by time in milliseconds, and its duration (Compose's KeyframesSpecConfig). */
public final class KeyframeTable {
    public final IntKeyedMap entries = new IntKeyedMap(8);
    public int duration = 300;
}
