package unnamed;

import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Keeps a platform View.AccessibilityDelegate as a plain Object. Every override casts the passed
 * delegate back, so callers must pass only objects created by this class.
 */
class AccessibilityDelegateCompatImpl extends NoOpAccessibilityDelegate {

	@Override
	public final Object a() {
		// A fresh platform delegate with default behaviour.
		return new AccessibilityDelegate();
	}
	
	@Override
	public Object a(ViewAccessibilityCompat bridge) {
		// Wraps the bridge so that platform callbacks are routed back through this implementation.
		return new AccessibilityDelegateWrapper(new AccessibilityCallbackAdapter(this, bridge));
	}
	
	@Override
	public final void a(Object delegate, View view, int i) {
		((AccessibilityDelegate) delegate).sendAccessibilityEvent(view, i);
	}
	
	@Override
	public final void a(Object delegate, View view, AccessibilityNodeInfoCompat info) {
		((AccessibilityDelegate) delegate).onInitializeAccessibilityNodeInfo(view, (AccessibilityNodeInfo) info.getInfo());
	}
	
	@Override
	public final boolean a(Object delegate, ViewGroup parent, View view,
			AccessibilityEvent event) {
		return ((AccessibilityDelegate) delegate).onRequestSendAccessibilityEvent(parent, view, event);
	}
	
	@Override
	public final boolean a(Object delegate, View host, AccessibilityEvent event) {
		return ((AccessibilityDelegate) delegate).dispatchPopulateAccessibilityEvent(host, event);
	}
	
	@Override
	public final void b(Object delegate, View host, AccessibilityEvent event) {
		((AccessibilityDelegate) delegate).onInitializeAccessibilityEvent(host, event);
	}
	
	@Override
	public final void c(Object delegate, View host, AccessibilityEvent event) {
		((AccessibilityDelegate) delegate).onPopulateAccessibilityEvent(host, event);
	}

	@Override
	public final void d(Object delegate, View host, AccessibilityEvent event) {
		((AccessibilityDelegate) delegate).sendAccessibilityEventUnchecked(host, event);
	}

}
