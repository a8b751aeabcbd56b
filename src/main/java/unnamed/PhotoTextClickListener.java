/*
 * Click handler that clears the activity's keyboard flag first and then shows the comment area
 * with setCommentVisible(true).
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class PhotoTextClickListener implements View.OnClickListener {

    final PhotoTextNewActivity activity;

    public PhotoTextClickListener(PhotoTextNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoTextNewActivity.clearKeyboardFlag(activity);
        activity.setCommentVisible(true);
    }
}
