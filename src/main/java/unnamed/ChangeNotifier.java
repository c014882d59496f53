/*
 * Holds a target object and a kind byte, and provide chooses its action by the kind. notifyChanged
 * is simply provide with its result ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Small callbacks chosen by kind. Kind 0: a node's child list changed, so its layout is redone.
 * Kind 5: looks up the input method manager for an IME helper (TrustedDeviceStore kind 7).
 */
public final class ChangeNotifier implements ResultProvider {
    public final Object target;
    public final byte kind;

    public ChangeNotifier(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public void notifyChanged() {
        provide();
    }

    @Override
    public Object provide() {
        switch (kind) {
            case 5:
                View view = (View) ((TrustedDeviceStore) target).prefs;
                return view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Every kind other than 5, including 0, takes this path and needs a SortableNode
            // target.
            default:
                SortableNode node = (SortableNode) target;
                // The node's child bookkeeping is updated before its layout is invalidated, so the
                // next layout sees the new children.
                node.childrenChanged();
                node.invalidateLayout();
                return null;
        }
    }
}
