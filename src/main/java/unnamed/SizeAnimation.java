package unnamed;

/**
 * The animated size of a layout: resolve gives the state of the size it shows for the target
 * that targetByState names. Sizes are not animated here: the state goes straight to the target.
 */
public final class SizeAnimation {
    private final ObservableValue state = new ObservableValue(null);

    public ObservableValue resolve(Anchor transitionSpec, Anchor targetByState) {
        state.setValue(targetByState.invoke(null));
        return state;
    }
}
