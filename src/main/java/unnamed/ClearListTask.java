/*
 * Runnable that hands the activity's pending comments to the CommentDao singleton for insertion,
 * then empties that same list so a later run does not insert them again.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

public final class ClearListTask
  implements Runnable
{
  final DetailCopyActivity activity;

  public ClearListTask(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    CommentDao.getInstance().insertComments(DetailCopyActivity.getPendingComments(this.activity));
    DetailCopyActivity.getPendingComments(this.activity).clear();
  }
}
