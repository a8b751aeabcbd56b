/*
 * Runnable that writes one progress value to the download screen's bar and percent label. For
 * example, a progress of 42 sets the bar to 42 and the text to 42%. It touches views, so it must
 * run on the UI thread.
 */
package unnamed;

import com.tortemex.news2.activity.DownloadManageActivity;

public final class DownloadProgressTask implements Runnable {
    final DownloadManageActivity activity;
    final int progress;

    public DownloadProgressTask(DownloadManageActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        DownloadManageActivity.getProgressBar(this.activity).setProgress(this.progress);
        DownloadManageActivity.getPercentText(this.activity).setText(this.progress + "%");
    }
}
