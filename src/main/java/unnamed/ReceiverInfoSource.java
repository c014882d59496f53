/*
 * Returns a plain Object; the interface itself enforces no type.
 */
package unnamed;

/** Supplies the receiver info a session sends (a {@link ReceiverInfo}). */
public interface ReceiverInfoSource {
    Object get();
}
