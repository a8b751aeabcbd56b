/*
 * Accessibility helper that forwards every call to one bridge chosen once in the static block by
 * API level. Static methods act on a host view without an instance, and instance methods do the
 * same; both pass the shared implState. Each instance also gets a delegate object from the bridge
 * in its constructor, which getBridge returns.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public class ViewAccessibilityCompat {

    /**
     * Assigned once in the static block; every method below delegates to it.
     */
    private static AccessibilityBridge IMPL;
    /**
     * State taken from IMPL once, after IMPL is chosen, and passed back on every call.
     */
    private final static Object implState;

    public static NodeProviderHolder getNodeProvider(final View host) {
        return ViewAccessibilityCompat.IMPL.getNodeProvider(ViewAccessibilityCompat.implState, host);
    }

    public static void sendAccessibilityEventType(final View host, final int eventType) {
        ViewAccessibilityCompat.IMPL.sendAccessibilityEventType(ViewAccessibilityCompat.implState, host, eventType);
    }

    public static void sendAccessibilityEventUnchecked(final View host, final AccessibilityEvent event) {
        ViewAccessibilityCompat.IMPL.sendAccessibilityEventUnchecked(ViewAccessibilityCompat.implState, host, event);
    }

    public static boolean dispatchPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
        return ViewAccessibilityCompat.IMPL.dispatchPopulateAccessibilityEvent(ViewAccessibilityCompat.implState, host, event);
    }

    public static void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
        ViewAccessibilityCompat.IMPL.onInitializeAccessibilityEvent(ViewAccessibilityCompat.implState, host, event);
    }

    /**
     * Per-instance object built by IMPL.getBridge(this) and returned by getBridge.
     */
    final Object delegate;

    static {
        // Checks run from the highest level down, so API 16 and above never reach the 14 branch.
        // For example, SDK_INT 15 picks AccessibilityDelegateCompatImpl.
        if (Build.VERSION.SDK_INT >= 16) {
            ViewAccessibilityCompat.IMPL = new AccessibilityDelegateJellyBean();
        } else if (Build.VERSION.SDK_INT >= 14) {
            ViewAccessibilityCompat.IMPL = new AccessibilityDelegateCompatImpl();
        } else {
            ViewAccessibilityCompat.IMPL = new NoOpAccessibilityDelegate();
        }
        // This must follow the IMPL assignment, because calling it earlier would act on a null
        // IMPL.
        implState = ViewAccessibilityCompat.IMPL.getImplState();
    }

    final Object getBridge() {
        return this.delegate;
    }

    public ViewAccessibilityCompat() {
        // this escapes the constructor here, so subclass fields are not yet set when
        // IMPL.getBridge receives it.
        this.delegate = ViewAccessibilityCompat.IMPL.getBridge(this);
    }

    public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
        ViewAccessibilityCompat.IMPL.onInitializeAccessibilityNodeInfo(ViewAccessibilityCompat.implState, host, info);
    }

    public boolean performAccessibilityAction(final View host, final int action, final Bundle args) {
        return ViewAccessibilityCompat.IMPL.performAccessibilityAction(ViewAccessibilityCompat.implState, host, action, args);
    }

    public boolean onRequestSendAccessibilityEvent(final ViewGroup host, final View child, final AccessibilityEvent event) {
        return ViewAccessibilityCompat.IMPL.onRequestSendAccessibilityEvent(ViewAccessibilityCompat.implState, host, child, event);
    }

    public void sendAccessibilityEvent(final View host, final AccessibilityEvent event) {
        ViewAccessibilityCompat.IMPL.sendAccessibilityEvent(ViewAccessibilityCompat.implState, host, event);
    }
}
