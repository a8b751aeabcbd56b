/*
 * Shows the live fragment's popup menu for a tapped GIF row, anchored just below the row's header.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItem;

final class LiveItemClickListener2 implements View.OnClickListener {
    final SportLiveAdapter adapter;
    final DetailViewHolder holder;
    final View view;
    final SportLiveNewForLiveItem item;

    LiveItemClickListener2(SportLiveAdapter adapter2, DetailViewHolder holder, View view, SportLiveNewForLiveItem item) {
        adapter = adapter2;
        this.holder = holder;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Requires the context to be a SportLiveNewActivity holding a SportLiveFragment under the
        // tag live.
        int[] location = new int[2];
        holder.headerView.getLocationInWindow(location);
        // The target y is the header's top in window coordinates plus its measured height, i.e.
        // its bottom edge: a top of 300 and a height of 60 give 360.
        int powY = location[1];
        int height = holder.headerView.getMeasuredHeight();
        ((SportLiveFragment) ((SportLiveNewActivity) adapter.context)
                .fragmentManager.findFragmentByTag("live")).showPopupMenu(this.view, item, powY + height);
    }
}
