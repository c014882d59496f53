/*
 * A callback that receives events as an int type with a payload, plus a close notification.
 */
package unnamed;

public interface EventSink {
    void onEvent(int type, Object payload);

    void onClose();
}
