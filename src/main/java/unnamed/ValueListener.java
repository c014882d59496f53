/*
 * Single callback invoked with each ValueChange.
 */
package unnamed;

public interface ValueListener {
    void onChange(ValueChange change);
}
