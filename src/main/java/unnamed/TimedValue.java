/*
 * Extends TimedBase with a single public, mutable long timestamp field.
 */
package unnamed;

public final class TimedValue extends TimedBase {
    public long timestamp;
}
