/*
 * Copies a comment's text to the clipboard when a view is clicked, then closes the surrounding
 * popup if it is open and shows a short toast. The activity, comment and popup are captured once
 * in the constructor and read on each click.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tortemex.news2.activity.BeautyDetailAcitivty;
import com.tortemex.news2.bean.Comment;

public final class BeautyCommentCopyListener implements View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        FileUtil.copyToClipboard(BeautyDetailAcitivty.getActivity(this.activity),
                this.comment.getComment_contents());
        // The popup may be null, so it is checked before asking whether it is showing.
        if ((null != this.popup) && (this.popup.isShowing()))
            this.popup.dismiss();
        Toast.makeText(BeautyDetailAcitivty.getActivityContext(this.activity), 2131165805,
                Toast.LENGTH_SHORT).show();
    }

    final Comment comment;
    final BeautyDetailAcitivty activity;
    final PopupWindow popup;

    public BeautyCommentCopyListener(
            BeautyDetailAcitivty activity, Comment comment, PopupWindow popup) {
        this.activity = activity;
        this.comment = comment;
        this.popup = popup;
    }
}
