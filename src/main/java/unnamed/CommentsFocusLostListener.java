/*
 * Hides the soft keyboard when the watched view loses focus; gaining focus is ignored.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsFocusLostListener implements View.OnFocusChangeListener {
    public CommentsFocusLostListener(CommentsActivity paramCommentsActivity) {
        this.activity = paramCommentsActivity;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        CommentsActivity.hideSoftInput(this.activity);
    }

    final CommentsActivity activity;
}
