/*
 * Subscribes to a channel offered in a search result. On click, it builds a Channel from the name
 * and inserts it into the channel order through ApiUrls.channelManager. It then switches the
 * header to the ordered text and color, hides the add icon and shows a toast.
 * SearchResultAdapter.bindOrderHeader attaches one instance to both the title and the icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;

final class SearchChannelClickListener implements View.OnClickListener {
	final String channelName;
	final TextView titleView;
	final Context context;
	final ImageView iconView;
	
	
	SearchChannelClickListener(String name, TextView textView,
			Context mContext, ImageView addIcon) {
		channelName = name;
		titleView = textView;
		context = mContext;
		iconView = addIcon;
	}

	@Override
	public final void onClick(View v) {
		Channel channel = SearchHistoryAdapter.createChannel(channelName);
		ApiUrls.channelManager.insertOrderChannelFromSearch(channel,
				4);
		titleView.setText(String.format(
				context.getResources().getString(
						R.string.search_ordered_recomment), channelName));
		titleView.setTextColor(context.getResources().getColor(
				R.color.date_line_color));
		// Hiding the icon matches what bindOrderHeader shows for an already-ordered channel, so
		// the row looks the same before and after a rebind.
		iconView.setVisibility(View.GONE);
		Toast.makeText(context, String.format(
				context.getResources().getString(R.string.add_channel_hint),
				channelName), Toast.LENGTH_SHORT).show();
	}

}
