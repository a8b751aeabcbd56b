package unnamed;

import android.view.View;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

/**
 * Turns on the activity's comment mode when clicked. SportLiveCancelClickListener turns it off and
 * also hides the keyboard.
 */
public final class SportLiveShowClickListener implements View.OnClickListener {
	final SportLiveNewActivity activity;

	public SportLiveShowClickListener(SportLiveNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		this.activity.setCommentMode(true);
	}
}
