/*
 * Dialog button listener whose click only dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.code.DetailCopyActivity;

public final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final DetailCopyActivity activity;

  public DismissDialogListener(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
