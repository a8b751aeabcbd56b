/*
 * Opens GameActivity when a section's "more" link is tapped, passing that section's category under
 * the "GamesCategory" extra. A listener is made for each bound row, so it always refers to the
 * row's current section.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.android.games.activity.GameActivity;
import com.tortemex.android.games.bean.GamesSection;

final class SectionMoreClickListener implements View.OnClickListener {
    private final GamesSection section;
    final PopularizeListAdapter adapter;

    SectionMoreClickListener(PopularizeListAdapter adapter, GamesSection section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, GameActivity.class);
        intent.putExtra("GamesCategory", section.category);
        adapter.activity.startActivity(intent);
    }
}
