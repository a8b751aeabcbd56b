/*
 * Caches the child views of one video subscription row, looked up once by id so an adapter can
 * keep it in the row's tag and rebind without repeated searches.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.VideoSubscriptionsListActivity;

/**
 * 视频频道
 * 视频订阅列表项
 */
public final class SubscriptionItemHolder {
    final VideoSubscriptionsListActivity activity;

    public TextView titleView;
    public TextView descView;
    public ImageView logoView;
    public ImageView tagView;
    public ImageView badgeView;


    /**
     * Any id absent from the row layout leaves the matching field null.
     */
    public SubscriptionItemHolder(VideoSubscriptionsListActivity activity, View view) {
        this.activity = activity;
        titleView = (TextView) view.findViewById(R.id.title_textview);
        descView = (TextView) view.findViewById(R.id.desc_textview);
        logoView = (ImageView) view.findViewById(R.id.logo_imageview);
        tagView = (ImageView) view.findViewById(R.id.tag_imageview);
        badgeView = (ImageView) view.findViewById(R.id.new_badge);
    }
}
