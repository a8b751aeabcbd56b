/*
 * Task that ReplayCallback runs on the UI thread. It shows a resend dialog for the failed request
 * and wires a RetryClickListener and a CancelClickListener to the dialog's two buttons.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

final class RetryDialogTask extends Comment2 {

    final ReplayCallback owner;
    final DataRequest request;

    RetryDialogTask(ReplayCallback owner, DataRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        // Skipped while the activity is finishing, so no dialog is attached to a closing activity.
        if (!owner.activity.isFinishing()) {
            DialogUtils.createDialog(owner.activity,
                    "\u8bc4\u8bba\u53d1\u9001\u5931\u8d25,\u662f\u5426\u91cd\u65b0\u53d1\u9001?",
                    "",
                    "\u91cd\u8bd5",
                    "\u53d6\u6d88",
                    new RetryClickListener(this),
                    new CancelClickListener(this));
        }
    }
}
