/*
 * Background task that polls the player every 100 ms until its position passes 0, the activity is
 * exiting, or the task is cancelled. It then hides the loading view on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.tortemex.news2.activity.PlayVideoActivity;

public final class WaitForPlaybackTask extends AsyncTask<Object, Object, Object> {

    final PlayVideoActivity activity;

    private WaitForPlaybackTask(PlayVideoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored. It only selects this public constructor, which delegates to
     * the private one.
     */
    public WaitForPlaybackTask(PlayVideoActivity activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // 等待播放位置前进或播放退出
        while (!isCancelled()) {
            // A position above 0 means playback has actually advanced, which ends the wait.
            if (!(PlayVideoActivity.getPlayer(activity).getCurrentPosition() <= 0)) {
                break;
            }

            if (PlayVideoActivity.isExiting(activity)) {
                break;
            }

            // An interrupted sleep is only printed, and polling continues until one of the exit
            // checks passes.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * AsyncTask skips this after cancel(), so a cancelled wait leaves the loading view as it is.
     */
    @Override
    protected final void onPostExecute(Object result) {
        PlayVideoActivity.getLoadingView(activity).setVisibility(View.GONE);
    }
}
