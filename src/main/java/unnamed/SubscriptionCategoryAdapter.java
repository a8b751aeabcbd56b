/*
 * Adapts the activity's subscription category list for a ListView. getCount and getItem refresh
 * the categories field from the activity on every call, then read the size and items from the
 * activity's list directly. Rows are inflated once and then reused. The row whose position equals
 * the activity's header count is drawn as selected, with color_ff9900 text and the list_header_1
 * background; every other row gets color_5C5C5C text and no background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SubscriptionsListActivity;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;

import java.util.ArrayList;

/**
 * 栏目分类adapter.
 */
public final class SubscriptionCategoryAdapter extends BaseAdapter {
	final SubscriptionsListActivity activity;
	public SubscriptionCategoryAdapter(SubscriptionsListActivity activity){this.activity = activity;}
	/**
	 * Overwritten with the activity's list, or with null, on every getCount and getItem call, so
	 * this initial empty list only lasts until the first of those calls.
	 */
	ArrayList<SubscriptionCategoryInfo> categories = new ArrayList<SubscriptionCategoryInfo>();
	
	/**
	 * Casts the activity's list to ArrayList, so that list must actually be an ArrayList; returns
	 * null when the activity holds no list.
	 */
	private ArrayList<SubscriptionCategoryInfo> getCategories(){
		if(SubscriptionsListActivity.getSubscriptionList(activity).getList() != null){
			return (ArrayList<SubscriptionCategoryInfo>) SubscriptionsListActivity.getSubscriptionList(activity).getList();
		}else{
			return null;
		}
	}
	@Override
	public int getCount() {
		categories = getCategories();
		// A missing list counts as zero rows, so the list shows nothing.
		return categories != null ? SubscriptionsListActivity.getSubscriptionList(activity).getList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		categories = getCategories();
		return categories != null ? SubscriptionsListActivity.getSubscriptionList(activity).getList().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(SubscriptionsListActivity.getActivityForRetry(activity)).inflate(R.layout.sub_category_item, null);
			// Each new row is as wide as the parent and as tall as the activity's top offset.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SubscriptionsListActivity.getTopOffset(activity)));
		}
		if (null != getItem(position)) {
			((TextView) convertView.findViewById(R.id.master_title))
				.setText(((SubscriptionCategoryInfo) getItem(position)).getName());
		}
		// Recycled rows may arrive still highlighted, so the else branch has to reset both the
		// text colour and the background.
		if (SubscriptionsListActivity.getHeaderCount(activity) == position) {
			((TextView) convertView.findViewById(R.id.master_title)).setTextColor(activity.getResources().getColor(R.color.color_ff9900));
			convertView.findViewById(R.id.sub_category_rl).setBackgroundResource(R.drawable.list_header_1);
		} else {
			((TextView) convertView.findViewById(R.id.master_title)).setTextColor(activity.getResources().getColor(R.color.color_5C5C5C));
			convertView.findViewById(R.id.sub_category_rl).setBackgroundDrawable(null);
		}
		return convertView;
	}
	
}
