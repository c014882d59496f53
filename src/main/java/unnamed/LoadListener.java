/*
 * Turns the loader's outcome into UI state: a FlagState plus the value a VariantHolder hands out.
 */
package unnamed;

/**
 * Waits for the emoji metadata: sets the state once it has loaded, and from then on the holder
 * hands out a constant state instead, true after a load and false after a failure.
 */
public final class LoadListener {
    private final FlagState state;
    private final VariantHolder holder;

    public LoadListener(FlagState state, VariantHolder holder) {
        this.state = state;
        this.holder = holder;
    }

    public void onInitialized() {
        state.setValue(true);
        holder.value = new ConstantState(true);
    }

    /**
     * A failure changes only the holder. The FlagState keeps whatever value it had.
     */
    public void onFailed(Throwable error) {
        holder.value = new ConstantState(false);
    }
}
