/*
 * A subclass implements handleOnBackPressed; setting enabled to false makes the dispatcher pass
 * over it.
 */
package unnamed;

/** Receives system back while it is enabled (androidx's OnBackPressedCallback). */
public abstract class BackCallback {
    public boolean enabled = true;

    public abstract void handleOnBackPressed();
}
