package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Forwards a click as an accessibility action on the host's node, with the span id passed under
 * ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
public final class AccessibilitySpan extends ClickableSpan {
	public final int               spanId;
	public final AccessibilityHost actionPerformer;
	public final int               action;

	public AccessibilitySpan(int spanId, AccessibilityHost actionPerformer, int action) {
		this.spanId = spanId;
		this.actionPerformer = actionPerformer;
		this.action = action;
	}

	@Override
	public final void onClick(View widget) {
		Bundle bundle = new Bundle();
		bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
		int action = this.action;
		this.actionPerformer.node.performAction(action, bundle);
	}
}
