/*
 * Adapts the compat accessibility layer to the platform View.AccessibilityDelegate. getImplState
 * makes a new platform delegate, and each of the seven forwarding overrides casts the opaque
 * delegate object it is given back to that type and passes the call on. getBridge wraps this
 * implementation and a compat bridge in an adapter, so the platform can call back into compat
 * code. Callers must pass only objects made by getImplState, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityDelegateCompatImpl extends NoOpAccessibilityDelegate {

	@Override
	public final Object getImplState() {
		return new AccessibilityDelegate();
	}
	
	@Override
	public Object getBridge(ViewAccessibilityCompat bridge) {
		return new AccessibilityDelegateWrapper(new AccessibilityCallbackAdapter(this, bridge));
	}
	
	@Override
	public final void sendAccessibilityEventType(Object delegate, View view, int i) {
		((AccessibilityDelegate) delegate).sendAccessibilityEvent(view, i);
	}
	
	/**
	 * info.getImpl() is cast to the platform AccessibilityNodeInfo, so the compat wrapper must
	 * hold a platform node.
	 */
	@Override
	public final void onInitializeAccessibilityNodeInfo(Object delegate, View view, AccessibilityNodeInfoCompat info) {
		((AccessibilityDelegate) delegate).onInitializeAccessibilityNodeInfo(view, (AccessibilityNodeInfo) info.getImpl());
	}
	
	@Override
	public final boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup parent, View view,
			AccessibilityEvent event) {
		return ((AccessibilityDelegate) delegate).onRequestSendAccessibilityEvent(parent, view, event);
	}
	
	@Override
	public final boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
		return ((AccessibilityDelegate) delegate).dispatchPopulateAccessibilityEvent(host, event);
	}
	
	@Override
	public final void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
		((AccessibilityDelegate) delegate).onInitializeAccessibilityEvent(host, event);
	}
	
	@Override
	public final void sendAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
		((AccessibilityDelegate) delegate).onPopulateAccessibilityEvent(host, event);
	}

	@Override
	public final void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event) {
		((AccessibilityDelegate) delegate).sendAccessibilityEventUnchecked(host, event);
	}

}
