/*
 * Routes the video screen's back button to onBackPressed, so it behaves the same as the system
 * back key.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.PlayVideoActivity;

public final class PlayVideoBackListener implements View.OnClickListener {

    final PlayVideoActivity activity;

    public PlayVideoBackListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
