/*
 * A single-method callback that receives each ToolEvent the tracker produces.
 */
package unnamed;

/** Where the touch tracker sends its input events. */
public interface InputSink {
    void send(ToolEvent event);
}
