package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputs {
    public static final rx0 DEFAULT_POINTER_STATE = new rx0(iz.a, null);

    public static final am0 pointerInput(am0 modifier, Object key, PointerInputEventHandler handler) {
        return modifier.c(new zg1(key, null, handler, 6));
    }
}
