/*
 * Plain holder of public view references for one comment row, covering the author header, the
 * comment text, the reply list and the action controls, so code filling the row can reach each
 * view without looking it up again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.usercenter.view.CommentReplyListView;

final class CommentViewHolder2 {
    public TextView countView;
    public LinearLayout actionLayout;
    public ImageView avatarView;
    public ImageView badgeView;
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public TextView sourceView;
    public CommentReplyListView replyListView;
    public RelativeLayout containerLayout;
    public TextView likeView;
    public View dividerView;
}
