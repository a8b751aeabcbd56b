package unnamed;

/**
 * Set on the user center pager for a swipe back from its second page.
 */
public interface BackListener {
}
