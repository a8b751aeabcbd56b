/*
 * Text watcher that caps the edited text at 300 characters by deleting everything from index 300
 * on after each change; for example, pasting up to 320 characters drops the last 20.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.code.DetailCopyActivity;

public final class MaxLengthTextWatcher4
  implements TextWatcher
{
  final DetailCopyActivity activity;

  public MaxLengthTextWatcher4(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    if (300 < s.length())
      s.delete(300, s.length());
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
