package unnamed;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * The per-API-level implementation behind ViewAccessibilityCompat. The Object passed first is the
 * platform delegate that getImplState made (null where the platform has none).
 */
interface AccessibilityBridge {

    Object getImplState();

    Object getBridge(ViewAccessibilityCompat compat);

    boolean dispatchPopulateAccessibilityEvent(Object state, View host, AccessibilityEvent event);

    boolean onRequestSendAccessibilityEvent(Object state, ViewGroup host, View child, AccessibilityEvent event);

    void onInitializeAccessibilityEvent(Object state, View host, AccessibilityEvent event);

    /** The populate step of the platform delegate. */
    void sendAccessibilityEvent(Object state, View host, AccessibilityEvent event);

    void onInitializeAccessibilityNodeInfo(Object state, View host, AccessibilityNodeInfoCompat info);

    void sendAccessibilityEventUnchecked(Object state, View host, AccessibilityEvent event);

    boolean performAccessibilityAction(Object state, View host, int action, Bundle args);

    void sendAccessibilityEventType(Object state, View host, int eventType);

    NodeProviderHolder getNodeProvider(Object state, View host);
}
