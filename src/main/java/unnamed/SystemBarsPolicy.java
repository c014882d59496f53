/*
 * Abstract base giving subclasses the Window and a ContextHolder through final fields set at
 * construction; each subclass supplies the prepare and apply bodies.
 */
package unnamed;

import android.view.Window;

/** How the stream view treats the system bars: prepare sets their behaviour, apply hides them. */
public abstract class SystemBarsPolicy {
    public final Window window;
    public final ContextHolder keyboard;

    protected SystemBarsPolicy(Window window, ContextHolder keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    public abstract void prepare();

    public abstract void apply();
}
