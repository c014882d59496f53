package unnamed;

/** Where the touch tracker sends its input events. */
public interface EventSink2 {
    void send(ToolEvent event);
}
