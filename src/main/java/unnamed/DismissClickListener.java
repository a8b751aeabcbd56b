/*
 * Dismisses the dialog it is given on any click. ShareActionListener attaches it to the cancel
 * button of the app-chooser dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ShareHelper helper;
    final Dialog dialog;

    DismissClickListener(ShareHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
