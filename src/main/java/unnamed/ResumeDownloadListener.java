/*
 * Positive-button handler for the non-WiFi download warning. It starts the stored record's
 * download through TaskLauncher.startDownload with the owning handler, then relabels the buttons
 * captured when the dialog was built.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.task.ThreadTask;

final class ResumeDownloadListener implements DialogInterface.OnClickListener {
    final DownloadProgressHandler owner;
    private final DownloadRecord record;
    private final Button[] buttons;

    /**
     * The buttons are the ones found when the dialog was created, and any of them that are null
     * are skipped.
     */
    ResumeDownloadListener(DownloadProgressHandler handler, DownloadRecord record, Button[] buttons) {
        owner = handler;
        this.record = record;
        this.buttons = buttons;
    }

    public final void onClick(DialogInterface dialoginterface, int j) {
        // Starts without another WiFi check, because the user has accepted downloading over the
        // current connection.
        ThreadTask task = TaskLauncher.startDownload(owner.context, owner, record);
        for (Button button : buttons) {
            if (button != null) {
                // Same labels as the handler's code 100: the wait text while the task is PENDING,
                // otherwise the saved percentage, e.g. 600 of 2,400 bytes shows 25%.
                if (task.status != ThreadTask.Status.PENDING) {
                    button.setText((record.totalBytes > 0 ? (int) (100.0F * record.downloadedSize / record.totalBytes)
                        : 0) + "%");
                }
                else {
                    button.setText(owner.context.getResources().getString(ResourceIdUtils.getStringId(owner.context, "games_strings_download_button_wait_text")));
                }
            }
        }
    }
}
