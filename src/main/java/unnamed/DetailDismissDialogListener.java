/*
 * Dialog button handler that dismisses the dialog, whichever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailDismissDialogListener implements DialogInterface.OnClickListener {
    final DetailActivity activity;

    public DetailDismissDialogListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
