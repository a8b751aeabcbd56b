/*
 * Opens the comment input to reply to a given comment. The click shows the comment panel, toggles
 * the soft keyboard and closes the popup if it is still showing. It then sets the comment as the
 * reply target. Any exception from that last step is ignored, so the panel and keyboard stay as
 * set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.bean.Comment;

public final class CommentSubmitClickListener implements View.OnClickListener {

    final BeautyDetailAcitivty activity;
    final PopupWindow popup;
    final Comment comment;

    public CommentSubmitClickListener(BeautyDetailAcitivty activity,
            PopupWindow popup, Comment comment) {
        this.activity = activity;
        this.popup = popup;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        BeautyDetailAcitivty.setCommentPanelVisible(activity,true);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 0);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        try {
            BeautyDetailAcitivty.setReplyTarget(activity, comment);
        } catch (Exception e) {
        }
    }

}
