/*
 * Adapts the AccessibilityCallback interface onto ViewAccessibilityCompat, forwarding each
 * accessibility call for a view unchanged and returning its result. Event sending, event
 * initialisation and event population go to static methods of ViewAccessibilityCompat. Node-info
 * setup, child event requests and plain event sends go through the helper instance passed in. No
 * state is kept between calls beyond the two references given at construction.
 */
package unnamed;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

final class AccessibilityCallbackAdapter implements
		AccessibilityCallback {
	final AccessibilityDelegateCompatImpl bridge;
	final ViewAccessibilityCompat helper;

	AccessibilityCallbackAdapter(AccessibilityDelegateCompatImpl bridge,
			ViewAccessibilityCompat helper) {
		this.bridge = bridge;
		this.helper = helper;
	}

	@Override
	public final void sendAccessibilityEventType(View view, int eventType) {
		ViewAccessibilityCompat helper = this.helper;
		ViewAccessibilityCompat.sendAccessibilityEventType(view,
				eventType);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(View view,
			Object info) {
		// The raw node-info object is wrapped in AccessibilityNodeInfoCompat here, so the helper
		// receives the compat type rather than the platform object.
		this.helper.onInitializeAccessibilityNodeInfo(view,
				new AccessibilityNodeInfoCompat(info));
	}

	@Override
	public final boolean dispatchPopulateAccessibilityEvent(View view,
			AccessibilityEvent event) {
		ViewAccessibilityCompat helper = this.helper;
		return ViewAccessibilityCompat
				.dispatchPopulateAccessibilityEvent(view,
						event);
	}

	@Override
	public final boolean onRequestSendAccessibilityEvent(
			ViewGroup group, View view,
			AccessibilityEvent event) {
		return this.helper.onRequestSendAccessibilityEvent(group,
				view, event);
	}

	@Override
	public final void sendAccessibilityEvent(View view,
			AccessibilityEvent event) {
		this.helper.sendAccessibilityEvent(view,
				event);
	}

	@Override
	public final void onInitializeAccessibilityEvent(View view,
			AccessibilityEvent event) {
		ViewAccessibilityCompat helper = this.helper;
		ViewAccessibilityCompat.onInitializeAccessibilityEvent(
				view, event);
	}

	@Override
	public final void sendAccessibilityEventUnchecked(View view,
			AccessibilityEvent event) {
		ViewAccessibilityCompat helper = this.helper;
		ViewAccessibilityCompat.sendAccessibilityEventUnchecked(view,
				event);
	}
}
