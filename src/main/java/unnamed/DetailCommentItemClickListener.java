/*
 * Opens the comment menu for a tapped comment row, but only while the activity's comment panel is
 * hidden.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;

/**
 * 评论选择监听器
 */
public final class DetailCommentItemClickListener implements AdapterView.OnItemClickListener {
    final DetailActivity activity;

    public DetailCommentItemClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Comment clickedItem = (Comment) parent.getItemAtPosition(position);
        // 8 is View.GONE, so taps do nothing while the comment panel is showing; a null item is
        // ignored.
        if (clickedItem != null && 8 == DetailActivity.getCommentPanel(this.activity).getVisibility()) {
            this.activity.showCommentMenu(view, clickedItem);
        }
    }
}
