package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * API 16 and up: adds the node provider and action calls of the platform delegate.
 */
class AccessibilityDelegateJellyBean extends AccessibilityDelegateCompatImpl {

    @Override
    public NodeProviderHolder getNodeProvider(Object delegate, View host) {
        AccessibilityNodeProvider provider = ((AccessibilityDelegate) delegate).getAccessibilityNodeProvider(host);
        return provider != null ? new NodeProviderHolder(provider) : null;
    }

    @Override
    public boolean performAccessibilityAction(Object delegate, View host, int action, Bundle args) {
        return ((AccessibilityDelegate) delegate).performAccessibilityAction(host, action, args);
    }
}
