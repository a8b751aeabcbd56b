/*
 * Item click listener for the comment list that opens the activity's comment menu for the clicked
 * comment.
 */
package unnamed;

import android.view.View;
import android.widget.code.AdapterView;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.bean.Comment;

public final class CommentItemClickListener2
  implements ItemClickListener
{
  final DetailCopyActivity activity;

  public CommentItemClickListener2(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position)
  {
    Comment comment = (Comment)parent.getItemAtPosition(position);
    // The menu opens only for a non-null Comment while the input panel's visibility is 8
    // (View.GONE), so clicks while the comment input is showing do nothing.
    if ((comment != null) && (8 == DetailCopyActivity.getInputPanel(this.activity).getVisibility()))
      this.activity.showCommentMenu(view, comment);
  }
}
