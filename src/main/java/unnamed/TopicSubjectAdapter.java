/*
 * List adapter for topic channel rows that hands counting, item lookup, view typing and holder
 * creation and binding to TopicSubjectHelper, with items holding TopicSubject entries. The
 * constructor registers eleven layout ids in viewTypeLayouts.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.TopicSubject;

import java.util.ArrayList;

/**
 * @description: 专题频道扩展模板Adapter
 */
public final class TopicSubjectAdapter extends TypedBaseAdapter<TopicSubject> {

	private Context context4;
	private int itemCount;

	public TopicSubjectAdapter(Context context) {
		super(context);
		context4 = context;
		viewTypeLayouts = new int[]{ 
				R.layout.channel_special_topic_item1,
				R.layout.headline_item2,
				R.layout.image_card_item,
				R.layout.channel_special_topic_item2,
				R.layout.channel_default_item_divider,
				R.layout.headline_item3,
				R.layout.headline_item5,
				R.layout.headline_item7,
				R.layout.headline_item11,
				R.layout.ad_pic_item,
				R.layout.channel_snapshot_item
		};
	}

	@Override
	public final int resolveViewType(int position) {
		return TopicSubjectHelper.getViewType(position, (TopicSubject) getItem(position));
	}

	@Override
	public final Object createHolder(int viewType, View convertView) {
		return TopicSubjectHelper.createHolder(viewType, (TopicSubject) getItem(viewType), convertView);
	}

	@Override
	public final void bindHolder(int viewType, Object itemHolder) {
		TopicSubjectHelper.bindHolder(context4, viewType, (TopicSubject) getItem(viewType), itemHolder);
	}
	
	@Override
	public final View inflateItemView(int viewType) {
		// The viewType value is inflated directly as a layout id. With no parent, the root's
		// layout params from the XML are not applied.
		return inflater.inflate(viewType, null);
	}

	@Override
	public final int getCount() {
		// The count comes from the helper rather than items.size(), so rows need not match list
		// entries one to one. It is recomputed and stored in itemCount on every call.
		itemCount = TopicSubjectHelper.getItemCount((ArrayList<TopicSubject>) items);
		return itemCount;
	}

	@Override
	public final Object getItem(int position) {
		return TopicSubjectHelper.getItem(position, (ArrayList<TopicSubject>) items);
	}
	
	@Override
	public final boolean isEnabled(int position) {
		// 对于不可用的Item选项进行处理	
		TopicSubject topicSubject = (TopicSubject) getItem(position);
		// A row is clickable only when an item exists at that position and it has pod items.
		// getPodItems must not return null, or this throws.
		return topicSubject != null && !topicSubject.getPodItems().isEmpty();
	}
}
