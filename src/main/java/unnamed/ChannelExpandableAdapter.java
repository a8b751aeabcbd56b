/*
 * Shows a map of group names to lists of channel item beans as an expandable list, with one header
 * row per map key and one child row per bean. The group order comes from a list copied from the
 * map's key set, so it follows HashMap iteration order. Positions index that list first, then the
 * bean list. Child rows are drawn by a renderer chosen from each bean's adapter type. After
 * changing the shared map, callers must call notifyDataSetChanged so the name list is rebuilt.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChannelExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference; release empties this same map, so every other holder of it sees it
	 * cleared.
	 */
	public HashMap<String, ArrayList<ChannelItemBean>> groups;
	public ArrayList<String> groupNames;

	public Context context;

	private String getGroupName(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	public ChannelExpandableAdapter(Context context, HashMap<String, ArrayList<ChannelItemBean>> groups) {
		super();
		this.groups = groups;
		this.context = context;
		this.groupNames = new ArrayList<String>();
		groupNames.addAll(this.groups.keySet());
	}

	public final ChannelItemBean getChildBean(int groupPosition, int childPosition) {
		return groups.get(groupNames.get(groupPosition)).get(childPosition);
	}

	public final void release() {
		this.context = null;
		if (null != groups) {
			groups.clear();
			groups = null;
		}
		if (null != groupNames) {
			groupNames.clear();
			groupNames = null;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildBean(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Shifts the child position left by the group position, e.g. group 2, child 3 gives 3 << 2
		// = 12.
		return childPosition << groupPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		return getChildBean(groupPosition, childPosition).getAdapterType();
	}

	@Override
	public int getChildTypeCount() {
		// getChildType returns the bean's adapter type, which must fall in 0 to 7 for the list's
		// view recycling to accept it.
		return 8;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChannelItemBean bean = getChildBean(groupPosition, childPosition);

		if (convertView == null) { // 第一次创建视图
			// The renderer for this bean's adapter type supplies the layout. A recycled
			// convertView is reused as it is, because the list only hands back views of the same
			// child type.
			convertView = LayoutInflater.from(this.context).inflate(ItemRenderer.getRenderer(bean.getAdapterType()).getLayoutId(), null);
		}

		ItemRenderer.getRenderer(bean.getAdapterType()).bindView(this.context, convertView, bean, null);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupNames.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupName(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.channel_type_header, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.header_text);
		textView.setText(getGroupName(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds the name list from the current keys before notifying, so added or removed
		// groups are picked up; their order may change.
		groupNames.clear();
		groupNames.addAll(groups.keySet());
		super.notifyDataSetChanged();
	}

}
