/*
 * Keeps one observable state and on each resolve sets it to what targetByState returns for a null
 * argument. transitionSpec is never called, and the same state object is returned every time.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The animated size of a layout: resolve gives the state of the size it shows for the target
 * that targetByState names. Sizes are not animated here: the state goes straight to the target.
 */
public final class SizeAnimation {
    private final ObservableValue state = new ObservableValue(null);

    public ObservableValue resolve(Function1 transitionSpec, Function1 targetByState) {
        state.setValue(targetByState.invoke(null));
        return state;
    }
}
