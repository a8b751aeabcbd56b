/*
 * Opens the detail screen for a tapped game row, passing the row's GameDetail as the "GameDetail"
 * extra and starting the screen through the fragment's stored context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.android.games.activity.GameDetailActivity;
import com.tortemex.android.games.bean.GameDetail;

final class GameItemClickListener implements AdapterView.OnItemClickListener {

	final GameListFragment fragment;

	GameItemClickListener(GameListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameDetail g = (GameDetail) parent.getItemAtPosition(position);
		// A null item starts nothing.
		if (g != null) {
			Intent i = new Intent(fragment.context, GameDetailActivity.class);
			i.putExtra("GameDetail", g);
			fragment.context.startActivity(i);
		}
	}

}
