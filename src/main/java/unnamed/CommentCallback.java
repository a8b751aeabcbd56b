/*
 * Turns the text response of a comment request into CommentActionCallback outcomes. A body of
 * exactly "1" means success, JSON whose code is "100" means rejection, and anything else means
 * failure. A transport failure also gives onFailure, and completion is forwarded when a listener
 * exists.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.CommentExt;
import com.tortemex.news2.util.CommentsManager;

public final class CommentCallback implements PageListener2<String> {
    final CommentsManager manager;
    final CommentActionCallback listener;

    public CommentCallback(CommentsManager commentsManager, CommentActionCallback commentActionCallback) {
        this.manager = commentsManager;
        this.listener = commentActionCallback;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> dataRequest) {
        String code;
        String response = dataRequest.getResult();
        try {
            // Parsing runs even for a "1" body. Any exception from fromJson or getCode, including
            // a null result, leaves code as the empty string.
            code = new Gson().fromJson(response, CommentExt.class).getCode();
        } catch (Exception ex) {
            ex.printStackTrace();
            code = "";
        }
        if (this.listener != null) {
            // The plain "1" check comes first, so a success body never reaches the code test. For
            // example, {"code":"100"} parses to code 100 and calls onRejected.
            if ("1".equals(response)) {
                this.listener.onSuccess();
            } else if (code.equals("100")) {
                this.listener.onRejected();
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
