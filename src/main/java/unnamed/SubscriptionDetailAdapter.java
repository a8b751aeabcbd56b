/*
 * Renders the rows of a subscription's detail list, using the renderer at index 0 for every
 * position. Before each row is bound, a ConvertBean, VideoSubBean or ListItem is stamped with the
 * activity's subscription id as both its channel reference and its sub source. On every bind the
 * activity's page reference is set to StatisticPageType.dl if it is still unset.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.activity.SubscriptionDetailActivity;
import com.tortemex.news2.bean.ConvertBean;
import com.tortemex.news2.bean.ListItem;
import com.tortemex.news2.bean.VideoSubBean;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.jaltavia.form.PageEntity;

/**
 * 列表Adapter.
 */
public final class SubscriptionDetailAdapter extends SimpleListAdapter<PageEntity> {
	
	/**
	 * 宿主.
	 */
	final SubscriptionDetailActivity activity;
	
	/**
	 * 构造函数.
	 * @param activity 宿主.
	 * @param context 上下文.
	 */
	public SubscriptionDetailAdapter(final SubscriptionDetailActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected int getLayoutId(final int position) {
		// Every row uses the same layout, so the position argument plays no part.
		return ItemRenderer.getRenderer(0).getLayoutId();
	}
	
	@Override
	public void onReset() {
		notifyDataSetChanged();
	}
	
	@Override
	protected void bindView(final int position, final View view) {
		final Object object = getItem(position);
		// This runs on every bind but only changes the reference while it is null, so any value
		// set earlier is kept.
		SubscriptionDetailActivity.setPageRef(activity, null == SubscriptionDetailActivity.getPageRef(activity) ? StatisticPageType.dl.toString() : SubscriptionDetailActivity.getPageRef(activity));
		// Objects of any other type are rendered without being stamped with the ids.
		if (object instanceof ConvertBean) {
			final ConvertBean item = (ConvertBean) object;
			item.setSubscriptionChannelRef(SubscriptionDetailActivity.getSubscriptionId(activity));
			item.setSubSrc(SubscriptionDetailActivity.getSubscriptionId(activity));
		} else if (object instanceof VideoSubBean) {
			final VideoSubBean item = (VideoSubBean) object;
			item.setSubscriptionChannelRef(SubscriptionDetailActivity.getSubscriptionId(activity));
			item.setSubSrc(SubscriptionDetailActivity.getSubscriptionId(activity));
		} else if (object instanceof ListItem) {
			final ListItem item = (ListItem) object;
			item.setSubscriptionChannelRef(SubscriptionDetailActivity.getSubscriptionId(activity));
			item.setSubSrc(SubscriptionDetailActivity.getSubscriptionId(activity));
		}
		ItemRenderer.getRenderer(0).bindView(context, view, getItem(position), null);
	}
	
}
