/*
 * Click handler that opens the beauty popup for one item through ExtensionIntentLauncher. It
 * passes the channel's statistic string, or an empty string when no channel was given.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.channel.entity.BeautyItemBean;

final class BeautyDetailClickListener implements View.OnClickListener {
    final Context context;
    final BeautyItemBean item;
    final Channel channel;

    BeautyDetailClickListener(Context context, BeautyItemBean item, Channel channel) {
        this.context = context;
        this.item = item;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        ExtensionIntentLauncher.openBeautyPopup(this.context, this.item, this.channel != null ? this.channel.getStatistic() : "");
    }
}
