/*
 * Click listener that opens GameDetailActivity for one GamePopularize entry. It passes the entry's
 * detail as the "GameDetail" extra and starts the activity through the host fragment; a null entry
 * makes the click do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.android.games.activity.GameDetailActivity;
import com.tortemex.android.games.bean.GamePopularize;

final class GameDetailClickListener implements android.view.View.OnClickListener {
	final PopularizeFragment host;
	private final GamePopularize game;

	GameDetailClickListener(PopularizeFragment host, GamePopularize game) {
		this.host = host;
		this.game = game;
	}

	@Override
	public final void onClick(View v) {
		if (this.game != null) {
			Intent intent = new Intent(this.host.activity, GameDetailActivity.class);
			intent.putExtra("GameDetail", this.game.detail);
			this.host.startActivity(intent);
		}
	}
}
