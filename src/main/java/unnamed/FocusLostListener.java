/*
 * Focus listener that hides the activity's comment input as soon as the watched view loses focus;
 * gaining focus does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.code.DetailCopyActivity;

public final class FocusLostListener
  implements View.OnFocusChangeListener
{
  final DetailCopyActivity activity;

  public FocusLostListener(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    if (!hasFocus)
      DetailCopyActivity.hideCommentInput(this.activity);
  }
}
