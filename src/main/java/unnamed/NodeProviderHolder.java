package unnamed;

/**
 * Holds a platform AccessibilityNodeProvider as a plain Object.
 */
public final class NodeProviderHolder {
    private final Object provider;

    NodeProviderHolder(Object provider) {
        this.provider = provider;
    }
}
