/*
 * Dismisses the dialog it is attached to when that dialog is cancelled. The stored activity is
 * kept but not used by onCancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.usercenter.activity.UserCenterDetailActivity;

public final class DialogCancelListener3 implements DialogInterface.OnCancelListener {
    public DialogCancelListener3(UserCenterDetailActivity activity) {
        holder = activity;
    }

    final UserCenterDetailActivity holder;

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
