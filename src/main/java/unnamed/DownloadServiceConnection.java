/*
 * Service connection for the download manager screen. On connect it stores the service taken from
 * the binder, registers the activity as progress listener for its index and resets the bar. If a
 * download thread exists at that index, it shows the thread's app name and progress, hides the
 * status text and wires the action button to cancel that thread. On disconnect it clears the
 * stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.tortemex.news2.activity.DownloadManageActivity;

import java.util.ArrayList;

public final class DownloadServiceConnection implements ServiceConnection {
    final DownloadManageActivity activity;

    public DownloadServiceConnection(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "ServiceConnection#onServiceConnected:(" + name);
        }
        // The cast requires the binder to be a DownloadBinder. Any other binder type throws
        // ClassCastException.
        DownloadManageActivity.setDownloadService(this.activity, ((DownloadBinder) binder).getService());
        DownloadManageActivity.getDownloadService(this.activity).bindProgressListener(DownloadManageActivity.getIndex(this.activity), this.activity);
        DownloadManageActivity.getProgressBar(this.activity).setProgress(0);
        ArrayList list = DownloadManageActivity.getDownloadService(this.activity).getDownloadThreads();
        // Bounds check example: with index 2 and a list of two threads, nothing is shown and the
        // button gets no listener.
        if (!list.isEmpty() && DownloadManageActivity.getIndex(this.activity) < list.size()) {
            DownloadManageActivity.getSizeText(this.activity).setText(((DownloadThread) list.get(DownloadManageActivity.getIndex(this.activity))).appName);
            DownloadManageActivity.getPercentText(this.activity).setText(((DownloadThread) list.get(DownloadManageActivity.getIndex(this.activity))).progress + "%");
            DownloadManageActivity.getStatusText(this.activity).setVisibility(View.GONE);
            DownloadManageActivity.getActionButton(this.activity).setOnClickListener(new DownloadClickListener(this, list));
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        DownloadManageActivity.setDownloadService(this.activity, null);
    }
}
