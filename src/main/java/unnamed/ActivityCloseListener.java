/*
 * Click listener that finishes the given game activity, closing that screen, when its view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.tortemex.android.games.activity.GameActivity;

public final class ActivityCloseListener implements View.OnClickListener {

	final GameActivity activity;

	public ActivityCloseListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
