/*
 * Lists input event kinds, each paired with a fixed lower-camel-case string kept in label.
 */
package unnamed;

public enum InputEventType {
    MOVE("move"),
    DOWN("down"),
    DRAG("drag"),
    UP("up"),
    RIGHT_CLICK("rightClick"),
    RIGHT_DOWN("rightDown"),
    RIGHT_UP("rightUp"),
    SCROLL("scroll"),
    KEY_DOWN("keyDown"),
    KEY_UP("keyUp"),
    FLAGS_CHANGED("flagsChanged");

    public final String label;

    InputEventType(String label) {
        this.label = label;
    }
}
