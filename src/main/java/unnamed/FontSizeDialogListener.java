/*
 * Font size picker listener. Choice 0, 1 or 2 sets the activity's font size to big, mid or small
 * and saves the matching name. Any other index changes nothing, and the dialog is dismissed in
 * every case.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.FunctionActivity.FontSize;
import com.tortemex.news2.FunctionActivity;

public final class FontSizeDialogListener
  implements DialogInterface.OnClickListener
{
  final DetailCopyActivity activity;

  public FontSizeDialogListener(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int item)
  {
    // The cases follow the dialog's item order by index, so reordering the items means changing
    // these cases.
    switch (item)
    {
    case 0:
      this.activity.setFontSize(FunctionActivity.FontSize.big);
      this.activity.saveFontSize("big");
      break;
    case 1:
      this.activity.setFontSize(FunctionActivity.FontSize.mid);
      this.activity.saveFontSize("mid");
      break;
    case 2:
      this.activity.setFontSize(FunctionActivity.FontSize.small);
      this.activity.saveFontSize("small");
      break;
    default:
      break;
    }
    dialog.dismiss();
  }
}
