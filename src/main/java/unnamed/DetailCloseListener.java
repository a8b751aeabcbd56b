/*
 * Click listener that finishes the given game detail activity, closing that screen, when its view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.tortemex.android.games.activity.GameDetailActivity;

public final class DetailCloseListener implements View.OnClickListener {

	final GameDetailActivity activity;

	public DetailCloseListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
