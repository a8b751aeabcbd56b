package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.activity.DetailActivity;

public final class DetailDialogCancelListener implements DialogInterface.OnCancelListener {
    public DetailDialogCancelListener(DetailActivity activity) {
        this.activity = activity;
    }

    /**
     * This method will be invoked when the dialog is canceled.
     *
     * @param dialog The dialog that was canceled will be passed into the
     *               method.
     */
    public final void onCancel(DialogInterface dialog) {
        // Every cancel ends in an explicit dismiss of the same dialog; the activity is never
        // touched here.
        dialog.dismiss();
    }

    final DetailActivity activity;
}
