package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Every call does nothing; factories and the node provider return null, so callers must handle
 * null.
 */
class NoOpAccessibilityDelegate implements AccessibilityBridge {
    @Override
    public Object newBridge(ViewAccessibilityCompat accessibilityDelegateCompat) {
        /* Do nothing */
        return null;
    }

    @Override
    public boolean dispatchPopulateEvent(Object host, View view, AccessibilityEvent event) {
        return false;
    }

    @Override
    public boolean requestSendEvent(Object host, ViewGroup viewGroup, View view, AccessibilityEvent event) {
        // True does not block the requested event, while the other boolean calls return false to
        // report nothing handled.
        return true;
    }

    @Override
    public void initializeEvent(Object host, View view, AccessibilityEvent event) {
        /* Do nothing */
    }

    @Override
    public void populateEvent(Object host, View view, AccessibilityEvent event) {
        /* Do nothing */
    }

    @Override
    public void initializeNodeInfo(Object host, View view, NodeInfoHolder info) {
        /* Do nothing */
    }

    @Override
    public void sendEventUnchecked(Object host, View view, AccessibilityEvent event) {
        /* Do nothing */
    }

    @Override
    public boolean performAction(Object host, View view, int action, Bundle args) {
        return false;
    }

    @Override
    public void sendEvent(Object host, View view, int eventType) {
        /* Do nothing */
    }

    @Override
    public NodeProviderHolder getNodeProvider(Object host, View view) {
        return null;
    }

    @Override
    public Object newDefaultDelegate() {
        return null;
    }
}
