package unnamed;

import com.tortemex.news2.activity.SettingActivity;

import java.util.TimerTask;

/**
 * Ends the wait after a log upload was scheduled from the settings screen, so that leaving the
 * screen again can schedule the next one.
 */
public final class ResetLogUploadTask extends TimerTask {
    final SettingActivity activity;

    public ResetLogUploadTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppLogger.uploading = false;
    }
}
