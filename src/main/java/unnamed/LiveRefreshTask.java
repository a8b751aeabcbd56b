/*
 * Runnable that calls onResume2 on the live activity's video player when run, so the call can be
 * posted or delayed.
 */
package unnamed;

import com.tortemex.news2.activity.LiveVideoActivity;

public final class LiveRefreshTask implements Runnable {
    final LiveVideoActivity activity;

    public LiveRefreshTask(LiveVideoActivity host) {
        this.activity = host;
    }

    @Override
    public final void run() {
        LiveVideoActivity.getVideoPlayer(this.activity).onResume2();
    }
}
