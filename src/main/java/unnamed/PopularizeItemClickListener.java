/*
 * Opens GameDetailActivity for a tapped grid cell, passing the cell's game detail under the
 * "GameDetail" extra. The item comes from the grid's own adapter at the tapped position, and a
 * null item is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortemex.android.games.activity.GameDetailActivity;
import com.tortemex.android.games.bean.GamePopularize;

final class PopularizeItemClickListener implements AdapterView.OnItemClickListener {
    final PopularizeListAdapter adapter;

    PopularizeItemClickListener(PopularizeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GamePopularize item = (GamePopularize) parent.getItemAtPosition(position);
        if (item != null) {
            Intent intent = new Intent(adapter.activity, GameDetailActivity.class);
            intent.putExtra("GameDetail", item.detail);
            adapter.activity.startActivity(intent);
        }
    }
}
