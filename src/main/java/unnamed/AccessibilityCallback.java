package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * What AccessibilityDelegateWrapper hands the platform's accessibility callbacks on to.
 */
interface AccessibilityCallback {

    void sendAccessibilityEventType(View view, int eventType);

    /** info is the platform AccessibilityNodeInfo. */
    void onInitializeAccessibilityNodeInfo(View view, Object info);

    boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event);

    boolean onRequestSendAccessibilityEvent(ViewGroup group, View view, AccessibilityEvent event);

    /** Called for the platform's onPopulateAccessibilityEvent. */
    void sendAccessibilityEvent(View view, AccessibilityEvent event);

    void onInitializeAccessibilityEvent(View view, AccessibilityEvent event);

    void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event);
}
