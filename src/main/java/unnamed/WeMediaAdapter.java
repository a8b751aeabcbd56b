/*
 * Binds each WeMediaChannelUnit into the tag_article_list_item layout by passing the row view to a
 * WeMediaListItemRenderer.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.WeMediaChannelUnit;

/**
 * 自媒体频道列表Adapter
 */
public final class WeMediaAdapter extends SimpleListAdapter<WeMediaChannelUnit> {
	
	public WeMediaAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId(int positon) {
		return R.layout.tag_article_list_item;
	}

	@Override
	protected final void bindView(int index, View view) {
		WeMediaChannelUnit unit = getItem(index);
		// A new renderer is created for every bind, and null is passed as its last argument.
		WeMediaListItemRenderer renderer = new WeMediaListItemRenderer();	
		renderer.bindView(context, view, unit, null);
	}
}
