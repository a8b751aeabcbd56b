package unnamed;

/**
 * Implemented by content that can reload on demand. SubscriptionManager holds one in a static
 * field.
 */
public interface Refreshable {
	/**
	 * refresh content
	 */
	void refresh();
}
