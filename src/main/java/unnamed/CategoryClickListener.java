/*
 * Opens the game list screen for a tapped category, passing the GameCategory under the
 * "GamesCategory" extra key, the same key GameListFragment reads from its arguments.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.android.games.activity.GameActivity;
import com.tortemex.android.games.bean.GameCategory;

final class CategoryClickListener implements AdapterView.OnItemClickListener {

	final GameCategoryFragment fragment;

	CategoryClickListener(GameCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GameCategory category = (GameCategory) parent.getItemAtPosition(position);
		// A null item starts nothing.
		if (category != null) {
			Intent i = new Intent(fragment.getActivity(), GameActivity.class);
			i.putExtra("GamesCategory", category);
			fragment.startActivity(i);
		}
	}
}
