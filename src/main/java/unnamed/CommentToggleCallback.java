/*
 * Maps the string response of a comment action to CommentActionCallback outcomes. Exactly "1"
 * means success, and any other body, including null, means failure. A transport failure also gives
 * onFailure, and onComplete is forwarded when a listener exists. Unlike CommentCallback, there is
 * no rejection case.
 */
package unnamed;

import com.tortemex.news2.util.CommentsManager;

public final class CommentToggleCallback implements PageListener2<String> {
    final CommentsManager manager;
    final CommentActionCallback listener;

    public CommentToggleCallback(CommentsManager commentsManager, CommentActionCallback commentActionCallback) {
        this.manager = commentsManager;
        this.listener = commentActionCallback;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> dataRequest) {
        String response = dataRequest.getResult();
        if (this.listener != null) {
            if ("1".equals(response)) {
                this.listener.onSuccess();
            } else {
                this.listener.onFailure();
            }
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> dataRequest) {
        if (this.listener != null) {
            this.listener.onFailure();
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> dataRequest) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
