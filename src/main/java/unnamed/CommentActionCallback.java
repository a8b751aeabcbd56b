package unnamed;

/**
 * Outcome of a comment action sent through CommentsManager (post, reply, support).
 */
public interface CommentActionCallback {

    /**
     * Called when the request is sent.
     */
    void onStart();

    void onSuccess();

    void onFailure();

    /**
     * The server refused the content (code 100).
     */
    void onRejected();

    /**
     * Called on a worker thread once the answer is read, before onSuccess or onFailure.
     */
    void onComplete();
}
