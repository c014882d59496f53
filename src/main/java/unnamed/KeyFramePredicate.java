/*
 * Answers whether a VideoPacket is a keyframe by returning its keyFrame field.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Small functions of the video path, chosen by kind. Kind 14: whether a VideoPacket is a keyframe. */
public final class KeyFramePredicate implements Function1<Object, Object> {
    public final byte kind;

    public KeyFramePredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // kind is not consulted, and an argument of any other type throws ClassCastException.
        return ((VideoPacket) value).keyFrame;
    }
}
