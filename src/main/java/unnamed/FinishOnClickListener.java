/*
 * Click listener that finishes the TabMainActivity it was built with whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.tortemex.android.games.activity.TabMainActivity;

public final class FinishOnClickListener implements android.view.View.OnClickListener {
	final TabMainActivity activity;

	public FinishOnClickListener(TabMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
