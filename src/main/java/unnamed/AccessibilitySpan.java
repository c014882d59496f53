/*
 * A clickable text span that, when tapped, asks its accessibility node to perform the stored
 * action. It passes the span's id in a bundle under a fixed key, so the receiver can tell which
 * span fired.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilitySpan extends ClickableSpan {
	public final int               spanId;
	public final AccessibilityNodeInfoCompat actionPerformer;
	public final int               action;

	public AccessibilitySpan(int spanId, AccessibilityNodeInfoCompat actionPerformer, int action) {
		this.spanId = spanId;
		this.actionPerformer = actionPerformer;
		this.action = action;
	}

	@Override
	public final void onClick(View widget) {
		Bundle bundle = new Bundle();
		bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
		this.actionPerformer.performAction(this.action, bundle);
	}
}
