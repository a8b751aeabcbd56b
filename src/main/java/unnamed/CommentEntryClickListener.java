/*
 * Handles taps on the entry in a chat page's empty view by calling the host activity's startReply
 * with a null bean and a null type. onOpenDetail in the list fragment calls it with a bean and the
 * live type instead.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

final class CommentEntryClickListener implements View.OnClickListener {
    final PhotoTextListFragment fragment;

    CommentEntryClickListener(PhotoTextListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PhotoTextNewActivity activity = (PhotoTextNewActivity) fragment.d();
        activity.startReply(null, null);
    }
}
