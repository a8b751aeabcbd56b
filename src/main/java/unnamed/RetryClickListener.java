/*
 * Dialog button handler that puts the failed request held by its RetryDialogTask back on the
 * application's shared request queue, so it is sent again unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.IfengNewsApp;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final RetryDialogTask task;

    RetryClickListener(RetryDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        IfengNewsApp.getRequestQueue().addRequest(task.request);
    }
}
