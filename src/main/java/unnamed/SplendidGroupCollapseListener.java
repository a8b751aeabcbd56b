/*
 * Undoes each collapse from inside the collapse callback by calling expandGroup on the same
 * position of the activity's list view. A tap on a group header therefore leaves the list
 * unchanged.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.tortemex.news2.activity.SplendidRecommendActivity;

/**
 * Keeps every group open by expanding a group again as soon as it collapses.
 */
public final class SplendidGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

	final SplendidRecommendActivity activity;

	public SplendidGroupCollapseListener(SplendidRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGroupCollapse(int groupPosition) {
		SplendidRecommendActivity.getListView(activity).expandGroup(groupPosition);
	}
}
