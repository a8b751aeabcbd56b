/*
 * Leaves comment mode and hides the soft keyboard for the activity's comment input. It is the
 * counterpart of SportLiveShowClickListener, which only turns comment mode on.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

public final class SportLiveCancelClickListener implements View.OnClickListener {
	final SportLiveNewActivity activity;

	public SportLiveCancelClickListener(SportLiveNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.setCommentMode(false);
		InputMethodUtil.setSoftInputVisible(this.activity, SportLiveNewActivity.getCommentInput(this.activity), false);
	}
}
