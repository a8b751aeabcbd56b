/*
 * Click handler whose sole action is hiding the soft keyboard on the comments screen; the clicked
 * view is not used.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsToggleClickListener implements View.OnClickListener {
    public CommentsToggleClickListener(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void onClick(View paramView) {
        CommentsActivity.hideSoftInput(this.activity);
    }

    final CommentsActivity activity;
}
