package unnamed;

/** What the receiver is doing, as the screens show it: {@link IdleStatus} or {@link StreamingHost}. */
public interface StreamEvent {
}
