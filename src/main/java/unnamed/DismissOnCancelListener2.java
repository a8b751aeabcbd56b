/*
 * Dismisses a dialog when it is cancelled, for example by the back key or a touch outside it.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.usercenter.activity.UserCommentsMainActivity;

public final class DismissOnCancelListener2 implements DialogInterface.OnCancelListener {
    final UserCommentsMainActivity activity;
    
    public DismissOnCancelListener2(final UserCommentsMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        dialog.dismiss();
    }
}
