package unnamed;

/**
 * Outcome of a comment action sent through CommentsManager (post, reply, support).
 */
public interface CommentActionCallback {

    void onSuccess();

    void onFailure();

    /**
     * Called after success or failure.
     */
    void onComplete();

    /**
     * Called when the request is sent.
     */
    void onPending();

    void onCancel();

    /**
     * The server refused the content (code 100); a callback that has no answer of its own treats it
     * as a failure.
     */
    default void onRejected() {
        onFailure();
    }
}
