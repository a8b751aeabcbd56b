/*
 * Accessibility bridge whose every method does nothing or returns a fixed value: null for the
 * bridge, node provider and impl state, false for event dispatch and actions.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class NoOpAccessibilityDelegate implements AccessibilityBridge {
    /**
     * No bridge object is created, so callers receive null.
     */
    @Override
    public Object getBridge(ViewAccessibilityCompat accessibilityDelegateCompat) {
        /* Do nothing */
        return null;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(Object host, View view, AccessibilityEvent event) {
        return false;
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(Object host, ViewGroup viewGroup, View view, AccessibilityEvent event) {
        // Returning true lets a child's request to send an accessibility event go ahead.
        return true;
    }

    @Override
    public void onInitializeAccessibilityEvent(Object host, View view, AccessibilityEvent event) {
        /* Do nothing */
    }

    @Override
    public void sendAccessibilityEvent(Object host, View view, AccessibilityEvent event) {
        /* Do nothing */
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(Object host, View view, AccessibilityNodeInfoCompat info) {
        /* Do nothing */
    }

    @Override
    public void sendAccessibilityEventUnchecked(Object host, View view, AccessibilityEvent event) {
        /* Do nothing */
    }

    @Override
    public boolean performAccessibilityAction(Object host, View view, int action, Bundle args) {
        // Every action is reported as not performed.
        return false;
    }

    @Override
    public void sendAccessibilityEventType(Object host, View view, int eventType) {
        /* Do nothing */
    }

    @Override
    public NodeProviderHolder getNodeProvider(Object host, View view) {
        return null;
    }

    @Override
    public Object getImplState() {
        return null;
    }
}
