/*
 * Binds video channel items into subscription rows for VideoSubscriptionsListActivity, every row
 * using one layout and the activity's item height. Each bind reuses or creates a
 * SubscriptionItemHolder kept in the row's tag, sets name and description with fixed colors, shows
 * the badge and queues the channel logo on the shared file cache. A null item leaves a recycled
 * row's texts and logo as they were.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.VideoSubscriptionsListActivity;
import com.tortemex.news2.bean.ChannelItem;

public final class VideoSubscriptionAdapter extends SimpleListAdapter<ChannelItem> {
    final VideoSubscriptionsListActivity activity;

    public VideoSubscriptionAdapter(VideoSubscriptionsListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId(int position) {
        return 2130903182;
    }

    @Override
    protected void bindView(int position, View convertView) {
        SubscriptionItemHolder holder = (SubscriptionItemHolder) convertView.getTag();
        if (holder == null) {
            holder = new SubscriptionItemHolder(activity, convertView);
            convertView.setTag(holder);
        }
        // Row height is read from the activity on every bind, so recycled rows follow its current
        // value.
        convertView.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, VideoSubscriptionsListActivity.getItemHeight(this.activity)));
        convertView.setBackgroundResource(2130838380);
        if (getItem(position) != null) {
            holder.titleView.setText(((ChannelItem) getItem(position)).getName());
            holder.titleView.setTextColor(activity.getResources().getColor(2131361805));
            holder.descView.setText(((ChannelItem) getItem(position)).getDesc());
            holder.descView.setTextColor(activity.getResources().getColor(2131361798));
            holder.tagView.setBackgroundResource(2130838048);
            // The badge is made visible for every non-null item.
            holder.badgeView.setVisibility(View.VISIBLE);
            IfengNewsApp.getFileCache().addRequest(new DataRequest(((ChannelItem) getItem(position)).getLogo(), holder.logoView, Bitmap.class, VideoSubscriptionsListActivity.getActivityContext(this.activity)));
        }
    }
}
