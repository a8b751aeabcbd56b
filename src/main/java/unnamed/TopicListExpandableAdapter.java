/*
 * Shows the activity's grouped topic items as an expandable list. Each group is an ArrayList of
 * ListItem, read again from the activity on every call. The first item's extra text serves as the
 * group header, and each child row shows its item's title. All ids are zero, and the observer and
 * expand/collapse callbacks do nothing.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.tortemex.news2.activity.TopicListActivity;
import com.tortemex.news2.bean.ListItem;

import java.util.ArrayList;

public final class TopicListExpandableAdapter implements ExpandableListAdapter {
    final TopicListActivity activity;

    private TopicListExpandableAdapter(TopicListActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is ignored and only routes to the private constructor.
     */
    public TopicListExpandableAdapter(TopicListActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the convertView argument is not reused.
        View inflate = LayoutInflater.from(this.activity).inflate(2130903394, null);
        ((TextView) inflate.findViewById(2131296584)).setText(((ListItem) ((ArrayList) TopicListActivity.getGroupedItems(this.activity).get(i)).get(i2)).getTitle());
        return inflate;
    }

    @Override
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        // groups without a title get an empty placeholder view
        if (((ListItem) ((ArrayList) TopicListActivity.getGroupedItems(this.activity).get(i)).get(0)).getExtra().equals("")) {
            return new View(this.activity.getApplicationContext());
        }
        View inflate = LayoutInflater.from(this.activity).inflate(2130903393, null);
        ((TextView) inflate.findViewById(2131297486)).setText(((ListItem) ((ArrayList) TopicListActivity.getGroupedItems(this.activity).get(i)).get(0)).getExtra());
        return inflate;
    }

    @Override
    public final int getGroupCount() {
        return TopicListActivity.getGroupedItems(this.activity).size();
    }

    @Override
    public final int getChildrenCount(int i) {
        return ((ArrayList) TopicListActivity.getGroupedItems(this.activity).get(i)).size();
    }

    @Override
    public final Object getGroup(int i) {
        return TopicListActivity.getGroupedItems(this.activity).get(i);
    }

    @Override
    public final Object getChild(int i, int i2) {
        return ((ArrayList) TopicListActivity.getGroupedItems(this.activity).get(i)).get(i2);
    }

    @Override
    public final long getGroupId(int i) {
        // Every id is 0, which only holds together because hasStableIds returns false.
        return 0;
    }

    @Override
    public final long getChildId(int i, int i2) {
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int i, int i2) {
        // Every child row can be selected, so child clicks reach the click listener.
        return true;
    }

    @Override
    public final void onGroupCollapsed(int i) {
    }

    @Override
    public final void onGroupExpanded(int i) {
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        // This always reports non-empty, even when there are no groups.
        return false;
    }

    @Override
    public final long getCombinedChildId(long j, long j2) {
        return 0;
    }

    @Override
    public final long getCombinedGroupId(long j) {
        return 0;
    }
}
