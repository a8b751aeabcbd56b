package unnamed;

/**
 * Retry policy with its own start timeout, retry count and backoff factor, for uploads and raw
 * downloads.
 */
public final class BackoffRetryPolicy extends DefaultRetryPolicy {

    public BackoffRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxRetries, backoffMultiplier);
    }
}
