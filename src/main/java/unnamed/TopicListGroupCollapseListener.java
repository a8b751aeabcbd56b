/*
 * Keeps every group open: whenever a group collapses it is expanded again at once, so tapping a
 * header has no lasting effect.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.tortemex.news2.activity.TopicListActivity;

public final class TopicListGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final TopicListActivity activity;

    public TopicListGroupCollapseListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupCollapse(int i) {
        TopicListActivity.getExpandableList(this.activity).expandGroup(i);
    }
}
