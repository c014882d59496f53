/*
 * Adds a pointer input handler to a modifier chain, keyed on one object, and holds a shared empty
 * pointer event.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.collections.EmptyList;

public abstract class PointerInputs {
    public static final PointerEvent DEFAULT_POINTER_STATE = new PointerEvent(EmptyList.INSTANCE, null);

    public static final Modifier pointerInput(Modifier modifier, Object key, PointerInputEventHandler handler) {
        // The element goes after the existing modifiers; its second key slot is null.
        return modifier.then(new PointerInputElement(key, null, handler, 6));
    }
}
