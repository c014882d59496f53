/*
 * Keeps an InsetsOwner in step with window insets, both when they change at once and while the
 * system animates them. onApplyWindowInsets records the latest insets and pushes inset type 8 to
 * primaryTarget, and outside an animation it also updates secondaryTarget and applies them.
 * onPrepare raises animating and dispatching, onStart clears animating, and onProgress applies
 * each frame. onEnd or run then applies the last recorded insets once and clears lastInsets.
 * owner.consumeInsets decides whether insets are consumed.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat;
import androidx.core.view.WindowInsetsAnimationCompat.Callback;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class InsetsSyncCallback
extends Callback
implements Runnable,
OnApplyWindowInsetsListener,
View.OnAttachStateChangeListener {
    public final InsetsOwner owner;
    public boolean animating;
    public boolean dispatching;
    public WindowInsetsCompat lastInsets;

    public InsetsSyncCallback(InsetsOwner insetsOwner) {
        // The dispatch mode is continue-on-subtree (1) when the owner does not consume insets, and
        // stop (0) when it does.
        super(!insetsOwner.consumeInsets ? 1 : 0);
        this.owner = insetsOwner;
    }

    @Override

    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        this.lastInsets = insets;
        InsetsOwner insetsOwner = this.owner;
        insetsOwner.primaryTarget.setInsets(InsetsCompat.wrap(insets.getInsets(8)));
        // During an animation only primaryTarget is updated here, and on API 30 run is posted,
        // which applies lastInsets if animating is still set when it runs.
        if (this.animating) {
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.dispatching) {
            insetsOwner.secondaryTarget.setInsets(InsetsCompat.wrap(insets.getInsets(8)));
            InsetsOwner.applyInsets(insetsOwner, insets);
        }
        if (insetsOwner.consumeInsets) {
            return WindowInsetsCompat.CONSUMED;
        }
        return insets;
    }

    @Override

    public final void onEnd(WindowInsetsAnimationCompat insetsAnimation) {
        this.animating = false;
        this.dispatching = false;
        WindowInsetsCompat insets = this.lastInsets;
        // An animation with zero duration, or one with no recorded insets, skips the final update.
        if (insetsAnimation.getDurationMillis() > 0L && insets != null) {
            InsetsOwner insetsOwner = this.owner;
            insetsOwner.secondaryTarget.setInsets(InsetsCompat.wrap(insets.getInsets(8)));
            insetsOwner.primaryTarget.setInsets(InsetsCompat.wrap(insets.getInsets(8)));
            InsetsOwner.applyInsets(insetsOwner, insets);
        }
        this.lastInsets = null;
    }

    @Override

    public final void onPrepare(WindowInsetsAnimationCompat insetsAnimation) {
        // Both flags are raised before the animation starts, so onApplyWindowInsets stops applying
        // insets directly.
        this.animating = true;
        this.dispatching = true;
    }

    @Override

    public final BoundsCompat onStart(WindowInsetsAnimationCompat insetsAnimation, BoundsCompat insetsResult) {
        this.animating = false;
        return insetsResult;
    }

    @Override

    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List list) {
        InsetsOwner insetsOwner = this.owner;
        InsetsOwner.applyInsets(insetsOwner, insets);
        if (insetsOwner.consumeInsets) {
            return WindowInsetsCompat.CONSUMED;
        }
        return insets;
    }

    @Override

    public final void onViewAttachedToWindow(View view) {
        // Requesting insets on attach triggers onApplyWindowInsets, which fills lastInsets.
        view.requestApplyInsets();
    }

    @Override

    public final void onViewDetachedFromWindow(View view) {
    }

    @Override

    public final void run() {
        // This does nothing once onEnd or an earlier run has reset the flags.
        if (this.animating) {
            this.animating = false;
            this.dispatching = false;
            WindowInsetsCompat insets = this.lastInsets;
            if (insets != null) {
                InsetsOwner insetsOwner = this.owner;
                insetsOwner.secondaryTarget.setInsets(InsetsCompat.wrap(insets.getInsets(8)));
                InsetsOwner.applyInsets(insetsOwner, insets);
                this.lastInsets = null;
            }
        }
    }
}
