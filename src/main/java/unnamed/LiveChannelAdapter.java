/*
 * List adapter for live channels built on SimpleListAdapter, with the same item layout for every
 * row. bindView writes the item's living title into both the title and the alternate title. It
 * sets the logo from the drawable resource id the item returns. Row 0 is recorded as the
 * activity's selected view and highlighted, and every other row is reset.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.LiveVideoActivity;
import com.tortemex.news2.bean.VideoListItem;

public final class LiveChannelAdapter extends SimpleListAdapter<VideoListItem>{
	private Context context2;
	final LiveVideoActivity activity;

	public LiveChannelAdapter(LiveVideoActivity host, Context context) {
		super(context);
		activity = host;
		this.context2 = context;
	}

	@Override
	protected final int getLayoutId(int position) {
		return R.layout.list_live_programme_channels_item;
	}

	@Override
	protected final void bindView(int position, View itemView) {
		String title = ((VideoListItem) getItem(position)).getLivingTitle(context2);
		int logo = ((VideoListItem) getItem(position)).getLivingLogo(context2);
		TextView textView = (TextView) itemView.findViewById(R.id.livecontent_title);
		textView.setText(title);
		
		textView = (TextView) itemView.findViewById(R.id.livecontent_alt_title);
		textView.setText(title);
		
		ImageView imageView = (ImageView) itemView.findViewById(R.id.livecontent_logo);
		imageView.setImageDrawable(context2.getResources().getDrawable(logo));
		
		// This check runs on each bind, so a recycled view bound again to position 0 becomes the
		// selected view once more, and a view reused for another position is reset.
		if(position == 0) {
			LiveVideoActivity.setSelectedView(activity, itemView);
			LiveVideoActivity.highlightSelectedView(activity, itemView);
		}
		else {
			LiveVideoActivity.resetSelectedView(activity, itemView);
		}
		
	}

}
