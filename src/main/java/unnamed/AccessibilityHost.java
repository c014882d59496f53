package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The accessibility node of the view that shows a clickable span; it performs the span's action. */
public final class AccessibilityHost {
    public final AccessibilityNodeInfo node;

    public AccessibilityHost(AccessibilityNodeInfo node) {
        this.node = node;
    }
}
