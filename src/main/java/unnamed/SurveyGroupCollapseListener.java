/*
 * Keeps every group of the survey's expandable list open. Whenever a group collapses it is
 * expanded again at once, so tapping a group header never leaves it closed.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.tortemex.news2.activity.SurveyActivity;

/**
 * 分组隐藏时保持展开.
 */
public final class SurveyGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    /**
     * 宿主.
     */
    final SurveyActivity activity;
    
    /**
     * 构造函数.
     * @param activity 宿主.
     */
    public SurveyGroupCollapseListener(final SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(final int groupPosition) {
        SurveyActivity.getListView(activity).expandGroup(groupPosition);
    }
    
}
