/*
 * Opens the game detail screen for a tapped row of the gift list: onItemClick reads the row's
 * GameDetail, passes it as the "GameDetail" extra and starts GameDetailActivity from the host
 * fragment's context, while a row with no item opens nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.android.games.activity.GameDetailActivity;
import com.tortemex.android.games.bean.GameDetail;

final class GiftItemClickListener implements AdapterView.OnItemClickListener {
	
	final GiftFragment host;

	GiftItemClickListener(GiftFragment fragment) {
		host = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		GameDetail game = (GameDetail) parent.getItemAtPosition(pos);
		if(game != null){
			Intent intent2GameDetail = new Intent(host.context,GameDetailActivity.class);
			intent2GameDetail.putExtra("GameDetail", game);
			host.context.startActivity(intent2GameDetail);
		}
	}
	
}
