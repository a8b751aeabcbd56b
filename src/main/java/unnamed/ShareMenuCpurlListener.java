/*
 * Handles the share-menu entry for action code 8. A click first logs the cpurl statistic through
 * ExtendedShareHelper's static method, then notifies the callback, and only then closes the
 * dialog. The callback therefore runs while the dialog is still showing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.util.StatisticUtil;

final class ShareMenuCpurlListener implements View.OnClickListener {
    final ExtendedShareHelper host;
    final ShareActionCallback callback;
    final Dialog dialog;

    ShareMenuCpurlListener(ExtendedShareHelper host, ShareActionCallback callback, Dialog dialog) {
        this.host = host;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ExtendedShareHelper host = this.host;
        ExtendedShareHelper.runActionStatistics(StatisticUtil.StatisticRecordAction.cpurl);
        // Action code 8 is how the callback tells this entry apart from the others.
        callback.onAction(8);
        dialog.dismiss();
    }
}
