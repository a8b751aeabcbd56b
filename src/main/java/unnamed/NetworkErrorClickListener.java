/*
 * Click handler for the error view. It always asks the activity to reload, and when no network
 * connection exists it also shows a toast built from icon, title and subtitle resources.
 */
package unnamed;

import android.view.View;
import android.widget.code.DetailCopyActivity;

public final class NetworkErrorClickListener
implements View.OnClickListener
{
  final DetailCopyActivity activity;

  public NetworkErrorClickListener(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
	  this.activity.reload();
	  
	  if(!NetworkState.isConnected())
	  {
		  ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
	  }
  }
}
